package request

/** An activity request code a callback is registered under. */
class RequestCode(@JvmField val code: Int)
