/*
 * OkHttp interceptor that estimates server time from the Date headers of responses and keeps it as
 * an offset against SystemClock.elapsedRealtime. Only a response whose round trip is shorter than
 * every one accepted before replaces the offset, so the estimate comes from the fastest exchange
 * seen. currentTimeMillis, on the shared instance, returns the device clock unless that clock
 * falls outside a window just after the server estimate. The offset and its valid flag are written
 * and read under the instance's monitor.
 */
package app.analytics2

import android.os.SystemClock
import okhttp3.Response as HttpResponse
import okhttp3.Interceptor.Chain as InterceptorChain
import okhttp3.Interceptor as RequestInterceptor
import okhttp3.internal.http.RealInterceptorChain as RealChain

class ServerTimeInterceptor : RequestInterceptor {
    var offsetValid = false
    var offsetMillis: Long = 0

    @Volatile
    var maxRoundTrip: Long = Long.MAX_VALUE

    override fun intercept(chain: InterceptorChain): HttpResponse {
        val realChain = chain as RealChain
        val request = realChain.request()
        val start = SystemClock.elapsedRealtime()
        val response = realChain.proceed(request)
        // elapsedRealtime is used so wall-clock changes during the request do not distort the
        // round trip.
        val roundTrip = SystemClock.elapsedRealtime() - start
        // Only trust the Date header of responses faster than the best one seen so far
        if (response.headers != null && roundTrip < maxRoundTrip) {
            try {
                val dateHeader = response.headers!!.get("Date")
                val date = if (dateHeader == null) null else response.headers.getDate("Date")
                if (date != null) {
                    val serverMillis = date.time
                    synchronized(this) {
                        // Anchoring to elapsedRealtime keeps the offset valid when the user
                        // changes the device clock.
                        offsetMillis = serverMillis - SystemClock.elapsedRealtime()
                        offsetValid = true
                    }
                    // Lowers the bar for later responses; written outside the lock and read
                    // through the volatile field.
                    maxRoundTrip = roundTrip
                }
            } catch (ignored: Throwable) {
            }
        }
        return response
    }

    companion object {
        @JvmField
        val instance = ServerTimeInterceptor()

        /** The one interceptor that keeps the server time offset, for adding to a client. */
        @JvmStatic
        fun getTimeInterceptor(): ServerTimeInterceptor = instance

        @JvmStatic
        fun currentTimeMillis(): Long {
            val interceptor = instance
            synchronized(interceptor) {
                var now = System.currentTimeMillis()
                if (interceptor.offsetValid) {
                    val serverMillis = interceptor.offsetMillis + SystemClock.elapsedRealtime()
                    val roundTrip = interceptor.maxRoundTrip
                    // Fall back to server time when the device clock lies outside the tolerated window
                    if (roundTrip != Long.MAX_VALUE) {
                        // The window runs from the server estimate to a third of the best round
                        // trip after it. With a 300 ms round trip the window is 100 ms: a device
                        // clock 50 ms ahead is kept, while one 150 ms ahead or any amount behind
                        // is replaced.
                        if (now < serverMillis || now > roundTrip / 3 + serverMillis) {
                            now = serverMillis
                        }
                    }
                }
                return now
            }
        }
    }
}
