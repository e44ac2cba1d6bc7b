/*
 * Performs the app's outgoing HTTP work in three ways: redirect-following probes over
 * HttpURLConnection that return a UrlRequest with status, URL and headers, plus text fetches and
 * file downloads over OkHttp that return a CodeResult. Before each OkHttp call the URL's port is
 * checked through UrlUtils and a client is picked by SslTrustPolicy. Request headers come from a
 * JSON map cached per URL in DownloadManager, with a fixed User-Agent as the fallback. Network and
 * I/O failures inside these calls are caught and reported as status 404 instead of being thrown.
 */
package app.billing2

import android.net.Uri
import app.analytics2.ServerTimeInterceptor
import app.dialog.listener.HeaderInterceptor
import app.history.storage.DownloadManager
import app.net.SslTrustPolicy
import app.state.TabManager
import app.json.GsonProvider
import com.google.gson.reflect.TypeToken
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.SecureRandom
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

object HttpClient {

    // 1️⃣ 默认请求头（用于 OkHttp 请求）
    private val defaultHeaders = Headers.Builder().apply {
        // Only the OkHttp calls use this, and only when the URL has no usable cached header map.
        add("User-Agent", "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Mobile Safari/537.36")
    }.build()

    // 2️⃣ 备用 Header Map（用于 HttpURLConnection）
    private val defaultHeaderMap = HashMap<String, String>().apply {
        // request() sends this desktop User-Agent, and DEFAULT_HEADERS exposes this same map
        // instance.
        put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Safari/537.36")
    }

    /** The default request headers (the desktop User-Agent) for direct media requests that bring none. */
    @JvmField
    val DEFAULT_HEADERS: Map<String, String> = defaultHeaderMap

    /**
     * This shared client serves the text fetches and downloads that SslTrustPolicy does not
     * divert. Its timeouts (20 s connect, 30 s read and write) are longer than the 5 s and 10 s
     * used for redirect probes.
     */
    private  val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(ServerTimeInterceptor.getTimeInterceptor())
        .addInterceptor(HeaderInterceptor())
        .build()

    private val allHostsVerifier = HostnameVerifier { _, _ -> true }

    private fun createTrustAllClient(): OkHttpClient? {
        return try {
            val trustAllCerts = arrayOf<TrustManager>(TrustAllCertificates())
            val sslContext = SSLContext.getInstance("SSL").apply {
                init(null, trustAllCerts, SecureRandom())
            }
            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
            OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
                .hostnameVerifier { _, _ -> true }
                .addInterceptor(HeaderInterceptor())
                .build()
        } catch (e: Throwable) {
            throw RuntimeException(e)
        }
    }

    var trustAllClient: OkHttpClient? = null

    /** The app's shared client (its timeouts and interceptors), for the download connections of size requests. */
    fun createClient(): OkHttpClient = client

    /**
     * Probes with the desktop User-Agent and starts the redirect count at zero.
     */
    fun request(url: String): UrlRequest {
        return requestWithHeaders(url, defaultHeaderMap)
    }

    fun requestWithHeaders(url: String, headerMap: Map<String, String>?): UrlRequest {
        return requestFollowingRedirects(0, url, headerMap)
    }

    /**
     * Only the response status and headers are read, never the body; depth counts the redirects
     * already followed.
     */
    private fun requestFollowingRedirects(depth: Int, url: String, headerMap: Map<String, String>?): UrlRequest {
        val uri = Uri.parse(url)
        // The bundled guide video is served through TabManager.assetLoader instead of the network,
        // with headers rebuilt as single-element lists and Content-Type forced to video/mp4. Other
        // paths on that host, or a null loader response, fall through to a normal connection.
        if(url.contains("appassets.androidplatform.net")){
            val response = TabManager.assetLoader.shouldInterceptRequest(uri)
            if(response!=null && uri.path == "/assets/guide/assets/guide.mp4"){
                val headers = response.responseHeaders ?: emptyMap()
                val zipListMap = headers.entries.associate {
                    it.key to listOf(it.value)
                }.toMutableMap()
                zipListMap["Content-Type"] = listOf("video/mp4")
                // Content-Length is taken from available() on the asset stream, which use() then
                // closes.
                zipListMap["Content-Length"] = listOf(response.data.use { it.available() }.toString())
                val code = response.statusCode
                return UrlRequest(code,url,zipListMap)
            }
        }
        var connection: HttpURLConnection? = null
        try {
            connection = if (SslTrustPolicy.shouldTrustAll(url)) {
                val curUrl = URL(url)
                if (curUrl.protocol.uppercase(Locale.getDefault()) == "HTTPS") {
                    // 仅对当前连接启用信任所有证书 + 忽略 hostname 验证（因为信任了所有证书）
                    (curUrl.openConnection() as HttpsURLConnection).apply {
                        sslSocketFactory = trustAllSocketFactory()
                        hostnameVerifier = allHostsVerifier
                    }
                } else {
                    curUrl.openConnection() as HttpURLConnection
                }
            } else {
                URL(url).openConnection() as HttpURLConnection
            }
            // 手动处理重定向
            connection.instanceFollowRedirects = false

            connection.requestMethod = "GET"
            connection.connectTimeout = 5000
            connection.readTimeout = 10000
            headerMap?.forEach { (key, value) ->
                connection.setRequestProperty(key, value)
            }

            // Reading headerFields makes the connection perform the request, so the status code
            // that follows comes from the same response. The connection is released before any
            // redirect is followed.
            val responseHeaders = connection.headerFields
            val responseCode = connection.responseCode
            connection.disconnect()

            when (responseCode) {
                HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP -> {
                    // Up to four redirects are followed: starting at depth 0, a fifth 301 or 302
                    // arrives at depth 4 and is returned with its own code but empty headers.
                    if (depth >= 4) {
                        return UrlRequest(responseCode, url, HashMap<String, List<String>>())
                    }
                    val location = responseHeaders["Location"]
                    if (location != null && location.size > 0) {
                        return requestFollowingRedirects(depth + 1, URL(URL(url), location[0]).toString(), headerMap)
                    }
                }
                else -> {
                    return UrlRequest(responseCode, url, responseHeaders)
                }
            }
            // A 301 or 302 without a Location header is returned as it is, with its headers.
            return UrlRequest(responseCode, url, responseHeaders)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including a malformed URL, yields 404 with empty headers, so a real
            // 404 and a failed connection look alike.
            return UrlRequest(404, url, HashMap<String, List<String>>())
        } finally {
            // The finally block also disconnects when an exception skipped the earlier disconnect.
            connection?.disconnect()
        }

    }

    private fun trustAllSocketFactory(): SSLSocketFactory {
        val sc = SSLContext.getInstance("TLS")
        sc.init(null, arrayOf<TrustManager>(TrustAllCertificates()), SecureRandom())
        return sc.socketFactory
    }

    fun installTrustAllSsl() {
        val trustAllCerts = arrayOf<TrustManager>(TrustAllCertificates())

        try {
            val sc = SSLContext.getInstance("TLS")
            sc.init(null, trustAllCerts, SecureRandom())

            // 安装到全局 DefaultSSLSocketFactory（影响所有新建的 Connection）
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.socketFactory)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The client is chosen from via, not from the fetched URL itself, and an invalid port returns
     * 404 before any request is made.
     */
    suspend fun fetchStringWithFallback(url: String, via: String?): CodeResult {
        val hasValidPort = UrlUtils.hasValidPort(url)
        if (!hasValidPort){
            return CodeResult(404, "")
        }
        val client = if(via != null){
            if(SslTrustPolicy.shouldTrustAll(via)){
                    if (trustAllClient == null) {
                        trustAllClient = createTrustAllClient()
                    }
                    trustAllClient ?: return CodeResult(404, "")

            }else{
                this.client
            }
        }else{
            this.client
        }
        val json = DownloadManager.loadCached(url)
        val revisedHeaderMap = (if (!json.isNullOrEmpty()) {
            GsonProvider.getGson().fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        } else {
            // An empty cached map counts as absent here, so the default User-Agent is sent
            // instead.
            null
        })?.takeIf { it.isNotEmpty() }

        val revisedHeaders = revisedHeaderMap?.let { map ->
            val keyValueSink = Headers.Builder()
            map.forEach { name, value -> keyValueSink.add(name, value) }
            keyValueSink.build()
        }
        val requestBuilder = Request.Builder().apply {
            headers(revisedHeaders?: defaultHeaders)
            url(url)
            get()
        }
        val protoResp = try {
            client.newCall(requestBuilder.build()).execute()
        } catch (e: Throwable) {
            e.printStackTrace()
            return CodeResult(404, "")
        }
        return protoResp.use { response ->
            val statusCode = response.code
            try {
                // Only codes below 300 return the body text; any other code, or a null body, gives
                // an empty string.
                if (statusCode < 300) {
                    val string = response.body?.string()
                    if (string != null) {
                        CodeResult(statusCode, string)
                    } else {
                        CodeResult(statusCode, "")
                    }
                } else {
                    CodeResult(statusCode, "")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // Reading the body can still fail after a response has arrived; that case also
                // becomes 404.
                CodeResult(404, "")
            }
        }
    }
    /**
     * Unlike fetchStringWithFallback, this picks the client from the download URL itself.
     */
    suspend fun downloadToFile(url: String, file: File?, cleanWhenFinish: Boolean): CodeResult {
        val hasValidPort = UrlUtils.hasValidPort(url)
        if (!hasValidPort)
            return CodeResult(404, "")
        val client = if(SslTrustPolicy.shouldTrustAll(url)){
                if (trustAllClient == null) {
                    trustAllClient = createTrustAllClient()
                }
                trustAllClient ?: return CodeResult(404, "")

        }else{
            this.client
        }
        val json = DownloadManager.loadCached(url)
        val revisedHeaderMap = (if (!json.isNullOrEmpty()) {
            GsonProvider.getGson().fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        } else {
            null
        })

        val revisedHeaders = revisedHeaderMap?.let { map ->
            val keyValueSink = Headers.Builder()
            map.forEach { name, value -> keyValueSink.add(name, value) }
            keyValueSink.build()
        }
        val requestBuilder = Request.Builder().apply {
            headers(revisedHeaders?: defaultHeaders)
            url(url)
            get()
        }
        val protoResp = try {
            client.newCall(requestBuilder.build()).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            return CodeResult(404, "")
        }
        val code = protoResp.use { response ->
            try {
                val statusCode = response.code
                if (statusCode < 300){
                    val inputStream = response.body?.byteStream()
                    if(inputStream != null){
                        // cleanWhenFinish is passed as FileOutputStream's append flag, so true
                        // adds to an existing file and false truncates it first.
                        FileOutputStream(file,cleanWhenFinish).use { fos ->
                            val buffer = ByteArray(1024*4)
                            var len = 0
                            // Copies in 4 KiB chunks until read returns -1; zero-length reads skip
                            // the write and loop again.
                            while (len >= 0){
                                len = inputStream.read(buffer)
                                if(len>0)
                                    fos.write(buffer,0,len)
                            }
                        }
                        inputStream.close()
                    }
                }
                // Codes of 300 and above write nothing but are still returned, while exceptions
                // during the copy give 404 and may leave a partly written file.
                statusCode
            }catch (e: Exception){
                e.printStackTrace()
                404
            }
        }
        // The text part is always empty for downloads; only the code carries the outcome.
        return CodeResult(code,"")
    }

}
