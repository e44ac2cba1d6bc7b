/*
 * OkHttp interceptor that gives PUT requests connect, read and write timeouts of 200 seconds each.
 * Requests with any other method proceed with the chain's existing timeouts.
 */
package api.model

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class PutTimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        // The comparison is exact and case-sensitive, so only the method string "PUT" gets the
        // longer timeouts.
        val updatedChain = if (request.method == "PUT") {
            realChain
                .withConnectTimeout(200, TimeUnit.SECONDS)
                .withReadTimeout(200, TimeUnit.SECONDS)
                .withWriteTimeout(200, TimeUnit.SECONDS)
        } else {
            realChain
        }
        return updatedChain.proceed(request)
    }
}
