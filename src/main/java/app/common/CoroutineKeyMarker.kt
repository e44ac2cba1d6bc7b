package app.common

/**
 * Marks the shared singleton objects that the minifier merged with a coroutine-context key; it has no
 * members and nothing asks for it.
 */
interface CoroutineKeyMarker
