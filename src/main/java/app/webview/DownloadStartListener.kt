/*
 * Forwards each WebView download start to the owner's uiController with only the url and content
 * length.
 */
package app.webview

import android.webkit.DownloadListener

class DownloadStartListener(val owner: WebViewHolder) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        owner.uiController?.onDownloadStart(url!!, contentLength)
    }
}
