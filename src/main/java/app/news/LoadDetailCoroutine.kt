/*
 * Shows the detail insert ad, using the preview scene when lazyCallback is true. It then finishes
 * the page if there is no URL, or loads the URL into the web view, or resumes a page that is
 * already loaded. The page mode is set to DETAIL in every branch, including after finish().
 */
package app.news

import ads.adapter.MultiCallback
import app.ads.AdManager

class LoadDetailCoroutine(private val detail: BaseNewsDetailActivity) {
    /* Shows the insert ad, then loads or resumes the article page */
    fun run() {
        val scene = if (detail.lazyCallback.value) "HB_Ad_News_preview_insert" else "HB_Ad_News_Detail_Insert"
        AdManager.showBannerAd(detail, scene, MultiCallback(detail, 2), previewMode = detail.previewMode)
        val targetUrl = detail.url
        if (targetUrl.isNullOrEmpty()) {
            detail.finish()
        } else {
            val currentUrl = detail.binding!!.webView.url
            // An empty current URL means nothing has been loaded yet; otherwise the existing page
            // is kept and only resumed.
            if (currentUrl.isNullOrEmpty()) {
                detail.url?.let {
                    detail.binding!!.webView.loadUrl(it)
                }
            } else {
                detail.binding!!.webView?.onResume()
            }
        }
        detail.setMode(PageMode.DETAIL)
    }
}
