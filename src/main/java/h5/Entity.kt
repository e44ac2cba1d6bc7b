package h5

/** The record-bean marker (a_2) under the name Kotlin callers import. */
typealias Entity = a_2
