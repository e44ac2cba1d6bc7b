package app.runner

/**
 * The outcome of a background fetch handed back to its waiting callbacks: status 0 with the fetched
 * value, or a failure status (negative) with no value.
 */
class FetchResult(@JvmField val status: Int, @JvmField val value: Any?) {

    /** A failed fetch: only the status. */
    constructor(status: Int) : this(status, null)
}
