/*
 * Builds a new OkHttpClient on each invoke, with a 10 s connect timeout and 25 s read and write
 * timeouts.
 */
package app.ads

import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient

object DefaultHttpClientFactory : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(25, TimeUnit.SECONDS)
        builder.writeTimeout(25, TimeUnit.SECONDS)
        return builder.build()
    }
}
