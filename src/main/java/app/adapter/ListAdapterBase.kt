package app.adapter

/** The multi-type list under the name some screens use (the type argument is the row type they hold). */
@Suppress("unused")
typealias ListAdapterBase<T> = DelegateListAdapter
