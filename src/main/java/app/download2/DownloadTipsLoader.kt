package app.download2

import com.tools.web.hi.browser.download.DownloadTipsVM

/** Shows [fragment]'s formats as the resolution rows of its tips dialog. */
suspend fun downloadTipsLoader(fragment: DownloadTipsFragment2) = fragment.loadDownloadTips()

/**
 * Throws ClassCastException when viewModel is not a DownloadTipsVM.
 */
suspend fun DownloadTipsFragment2.loadDownloadTips() {
    (viewModel as DownloadTipsVM).showResolutions(formatList)
}
