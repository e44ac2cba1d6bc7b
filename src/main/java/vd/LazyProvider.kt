package vd

/** Firebase's lazily made component (com.google.firebase.inject.Provider). */
typealias LazyProvider = com.google.firebase.inject.Provider<*>
