package checks

/** kotlin's null checks under the minifier's short names. */
object Intrinsics {
    /** Throws NullPointerException with [message] when [value] is null. */
    @JvmStatic
    fun c(value: Any?, message: String) {
        if (value == null) throw NullPointerException(message)
    }
}
