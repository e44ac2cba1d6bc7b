/*
 * Overrides per-call timeouts for Retrofit calls: when the invoked service method bears
 * @AiTimeout, connect, read and write all take one value read from MmkvCache, with 15 as the
 * fallback passed to getLong; every other call keeps the chain's current timeouts.
 */
package api.model

import app.ads.MmkvCache
import com.tools.web.hi.browser.api.AiTimeout
import retrofit2.Invocation
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class AiTimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        // Requests without Retrofit's Invocation tag skip the annotation lookup and proceed
        // unchanged.
        val invocation = request.tag(Invocation::class.java) ?: return realChain.proceed(request)
        // Configured timeout in seconds, applied to every phase of calls annotated with @AiTimeout
        val timeout = MmkvCache.getLong("kiluaerwkiluvjklnvds", 15)
        val (connect, read, write) = if (invocation.method().getAnnotation(AiTimeout::class.java) != null) {
            // For example, a value of 15 seconds becomes 15000 ms for each phase.
            val timeoutMs = TimeUnit.SECONDS.toMillis(timeout).toInt()
            Triple(timeoutMs, timeoutMs, timeoutMs)
        } else {
            Triple(realChain.connectTimeoutMillis(), realChain.readTimeoutMillis(), realChain.writeTimeoutMillis())
        }
        return realChain
            .withConnectTimeout(connect, TimeUnit.MILLISECONDS)
            .withReadTimeout(read, TimeUnit.MILLISECONDS)
            .withWriteTimeout(write, TimeUnit.MILLISECONDS)
            .proceed(request)
    }
}
