package app.ads

import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import lp.h0_2
import lp.i0_2

object DefaultHttpClientFactory : Lambda<Any>(0), () -> Any {
    /**
     * A new builder and client are made on every invoke, and nothing is cached here.
     */
    override fun invoke(): Any {
        val builder = h0_2()
        builder.a = v2.f0_2()
        builder.b(10, TimeUnit.SECONDS)
        builder.c(25, TimeUnit.SECONDS)
        builder.d(25, TimeUnit.SECONDS)
        return i0_2(builder)
    }
}
