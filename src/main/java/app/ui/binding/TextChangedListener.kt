package app.ui.binding

/** The text listener of the generated bindings under the name SearchFragmentBinding uses (id 5 is the search input). */
typealias TextChangedListener = InputCallback
