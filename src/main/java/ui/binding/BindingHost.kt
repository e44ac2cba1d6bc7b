package ui.binding

/** An adapter that binds its items through an item binding (FolderLabelState) and data binding. */
interface BindingHost
