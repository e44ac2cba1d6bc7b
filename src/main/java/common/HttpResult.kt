package common

/** An answer of the app's server with its HTTP-style [code]. */
interface HttpResult {
    val code: Int
}
