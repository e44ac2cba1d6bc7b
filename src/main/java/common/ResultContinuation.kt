package common

/** A coroutine continuation resumed with any result (kotlin's Continuation<Any?>). */
typealias ResultContinuation = kotlin.coroutines.Continuation<Any?>
