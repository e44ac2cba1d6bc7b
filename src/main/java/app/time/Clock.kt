package app.time

/** Tells the time in milliseconds. */
fun interface Clock {
    fun now(): Long
}
