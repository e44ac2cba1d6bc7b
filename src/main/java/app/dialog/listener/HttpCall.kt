package app.dialog.listener

import image.ImageBindingAdapters
import com.liulishuo.okdownload.core.connection.DownloadConnection
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream

class HttpCall(val client: OkHttpClient, url: String) : DownloadConnection,
    DownloadConnection.Connected {

    var request: Request? = null

    var response: Response? = null

    val requestBuilder: Request.Builder = Request.Builder()

    init {
        // Errors from this check are ignored; the url is set on the builder either way
        try {
            url.toHttpUrl()
        } catch (e: Throwable) {
        }
        requestBuilder.url(url)
    }

    override fun getRedirectLocation(): String? {
        val response = response
        val redirect = response?.priorResponse
        return if (redirect != null && response != null && response.isSuccessful &&
            ImageBindingAdapters.isRedirect(redirect.code)
        ) {
            this.response?.request?.url.toString()
        } else null
    }

    override fun addHeader(name: String, value: String) {
        // If-Match is never added to the request
        if ("If-Match" == name) return
        requestBuilder.addHeader(name, value)
    }

    override fun getResponseHeaderField(name: String): String? = response?.header(name)

    override fun setRequestMethod(method: String): Boolean {
        // Always reports true.
        requestBuilder.method(method, null)
        return true
    }

    @Throws(IOException::class)
    override fun getInputStream(): InputStream {
        val response = response ?: throw IOException("Please invoke execute first2!")
        val body = response.body ?: throw IOException("no body found on response!")
        return body.byteStream()
    }

    /**
     * Failures from running the call are rethrown as IOException after the response is cleared,
     * so h() and e() throw IOException, while the request is stored either way.
     */
    override fun execute(): DownloadConnection.Connected {
        val request = requestBuilder.build()
        try {
            val newCall = client.newCall(request)
            val execute = newCall.execute()
            response = execute
        } catch (e: Throwable) {
            response = null
            this.request = request
            throw if (e is IOException) e else IOException(e)
        }
        this.request = request
        return this
    }

    override fun getRequestProperties(): Map<String, List<String>> {
        val request = request
        // Before execute() the headers come from a fresh build of the current builder, so headers
        // added later still show up.
        val headers = request?.headers ?: requestBuilder.build().headers
        return headers.toMultimap()
    }

    override fun getResponseHeaderFields(): Map<String, List<String>>? {
        return response?.headers?.toMultimap()
    }

    @Throws(IOException::class)
    override fun getResponseCode(): Int {
        val response = response ?: throw IOException("Please invoke execute first1!")
        return response.code
    }

    /**
     * After release both fields are null, so h() and e() throw until execute() runs again.
     */
    /** A request header: from the request sent, or before execute() from a build of the builder. */
    override fun getRequestProperty(key: String): String? = (request ?: requestBuilder.build()).header(key)

    override fun release() {
        response?.close()
        request = null
        response = null
    }
}
