package lazyinit

/** Makes a value the first time it is asked for (ActionDispatcher kind 2). */
interface LazyInitializer {
    fun create(): Any?
}
