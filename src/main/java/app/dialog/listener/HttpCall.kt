package app.dialog.listener

import image.ImageBindingAdapters
import ih.a_2
import ih.c_2
import lp.i0_2
import lp.k0_2
import lp.l0_2
import lp.r0_2
import java.io.IOException
import java.io.InputStream

class HttpCall(val client: i0_2, url: String) : c_2,
    a_2 {

    var request: l0_2? = null

    var response: r0_2? = null

    val requestBuilder: k0_2 = k0_2()

    init {
        // Errors from this check are ignored; the url is set on the builder either way
        try {
            oo.a_2.j(url)
        } catch (e: Throwable) {
        }
        requestBuilder.j(url)
    }

    override fun a(): String? {
        val response = response
        val redirect = response?.C
        return if (redirect != null && response != null && response.h() &&
            ImageBindingAdapters.isRedirect(redirect.w)
        ) {
            this.response?.n?.a.toString()
        } else null
    }

    override fun b(name: String, value: String) {
        // If-Match is never added to the request
        if ("If-Match" == name) return
        requestBuilder.a(name, value)
    }

    override fun c(name: String): String? = response?.let { r0_2.f(it, name) }

    override fun d(): Boolean {
        // Always reports true.
        requestBuilder.f("HEAD", null)
        return true
    }

    @Throws(IOException::class)
    override fun e(): InputStream {
        val response = response ?: throw IOException("Please invoke execute first2!")
        val body = response.z ?: throw IOException("no body found on response!")
        return body.byteStream()
    }

    /**
     * Failures from building or running the call are swallowed. The response then keeps its
     * previous value, null on first use, so h() and e() throw IOException, while the request is
     * stored either way.
     */
    override fun execute(): a_2 {
        val request = requestBuilder.b()
        try {
            val newCall = client.a(request)
            val execute = newCall.f()
            response = execute
        } catch (e: Throwable) {
        }
        this.request = request
        return this
    }

    override fun f(): Map<String, MutableList<String>> {
        val request = request
        // Before execute() the headers come from a fresh build of the current builder, so headers
        // added later still show up.
        val headers = request?.c ?: requestBuilder.b().c
        return headers.i()
    }

    override fun g(): Map<String, MutableList<String>>? {
        return response?.y?.i()
    }

    @Throws(IOException::class)
    override fun h(): Int {
        val response = response ?: throw IOException("Please invoke execute first1!")
        return response.w
    }

    /**
     * After release both fields are null, so h() and e() throw until execute() runs again.
     */
    override fun release() {
        response?.close()
        request = null
        response = null
    }
}
