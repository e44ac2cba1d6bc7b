package capture

/** A capture request that failed; [code] tells why. */
open class CaptureException(@JvmField val code: Int, message: String?, cause: Throwable?) : Exception(message, cause)

/** The operation was cancelled before it finished. */
class CancelledException(message: String? = null) : Exception(message)
