package app.download2

import com.tools.web.hi.browser.download.DownloadTipsVM

/**
 * Throws ClassCastException when viewModel is not a DownloadTipsVM.
 */
suspend fun DownloadTipsHost.loadDownloadTips() {
    (viewModel as DownloadTipsVM).loadFormats(formatList)
}
