package app.dialog.listener

import com.liulishuo.okdownload.core.connection.DownloadConnection
import app.dialog.listener.HttpCall
import app.billing2.HttpClient
import app.size.SizeChooser
import okhttp3.OkHttpClient

/**
 * Implements CallFactory: creates the HttpCall for a url.
 */
class HttpCallFactory : DownloadConnection.Factory {

    /**
     * Size urls get a client from HttpClient. Every other url gets a new client on each call, and
     * that client's interceptor answers the guide video locally.
     */
    override fun create(url: String): HttpCall {
        if (SizeChooser.isSizeUrl(url)) {
            val client = HttpClient.createClient()
            return HttpCall(client, url)
        }

        // client that serves the guide video from the local assets
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(NavigationConfig())

        val client = builder.build()

        return HttpCall(client, url)
    }
}
