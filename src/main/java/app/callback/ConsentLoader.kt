package app.callback

import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.Executor

/** A realtime config connection: its retry state, its back-off store and its stream reader. */
interface ConsentLoader {
    var connecting: Boolean
    var retriesLeft: Int
    /** Set once the connection was stopped for good. */
    var stopped: Boolean
    val metadata: BackoffMetadataStore
    val clock: Clock
    val taskSource: Any?
    val executor: Executor

    fun canConnect(): Boolean
    fun retryLater()
    fun recordFailure(time: Date)
    fun propagateError(error: Exception)
    fun createStreamReader(connection: HttpURLConnection): Thread

    interface Clock {
        fun currentTimeMillis(): Long
    }

    companion object {
        /** HTTP statuses worth another try: timeout, too many requests, bad gateway, unavailable, gateway timeout. */
        @JvmStatic
        fun isRetryableStatus(status: Int): Boolean = status == 408 || status == 429 || status == 502 || status == 503 || status == 504

        @JvmStatic
        fun closeConnection(connection: HttpURLConnection?) {
            connection?.disconnect()
        }

        /** The server's error body as text (empty when there is none). */
        @JvmStatic
        fun readErrorMessage(stream: InputStream?): String =
            stream?.bufferedReader()?.use { it.readText() } ?: ""
    }
}

/** Where the realtime connection's back-off is kept. */
interface BackoffMetadataStore {
    fun setBackoff(failedStreams: Int, endTime: Date)
    fun currentBackoff(): Backoff

    /** The back-off now in force: no new connection before [endTime]. */
    interface Backoff {
        val endTime: Date
    }

    companion object {
        /** No back-off. */
        @JvmField
        val NO_BACKOFF_TIME = Date(-1L)
    }
}
