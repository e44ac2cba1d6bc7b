package app.tracing

/** The key the crash guard files kind 23's comparison failures under (SortComparator). */
interface Tracer
