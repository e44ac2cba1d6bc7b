package app.net

import android.net.Uri
import app.webview.VideoWebViewClient

/** Which sites' certificates are not checked when the app itself fetches from them. */
object SslTrustPolicy {
    /**
     * True when url's host is one whose certificate errors the user chose to pass over in the
     * browser (VideoWebViewClient.seenUrls, stored under SSL_TRUST_HOSTS).
     */
    @JvmStatic
    fun shouldTrustAll(url: String?): Boolean {
        val host = url?.let { Uri.parse(it).host } ?: return false
        return synchronized(VideoWebViewClient.seenUrls) { VideoWebViewClient.seenUrls.contains(host) }
    }
}
