package app.util

import java.net.HttpURLConnection
import java.net.URL

/** Asks a server about a file without downloading it (a HEAD request). */
object HeadRequester {

    class Response(val code: Int, val headers: Map<String, List<String>>)

    /**
     * The response code and headers of a HEAD request to [url] with [headers]; on a network
     * failure, code -1 and no headers. Blocks; call it off the main thread.
     */
    @JvmStatic
    @JvmOverloads
    fun head(url: String, headers: Map<String, String>? = null): Response {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            val code = connection.responseCode
            val fields = connection.headerFields.filterKeys { it != null }
            Response(code, fields)
        } catch (e: Exception) {
            Response(-1, emptyMap())
        } finally {
            connection?.disconnect()
        }
    }
}
