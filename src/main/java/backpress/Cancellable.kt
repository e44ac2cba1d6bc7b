package backpress

/** Undoes one registration. */
fun interface Cancellable {
    fun cancel()
}
