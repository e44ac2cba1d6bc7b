package app.download2

import com.tools.web.hi.browser.download.DownloadTipsVM

/** Shows [fragment]'s formats as the resolution rows of its tips dialog. */
suspend fun downloadTipsLoader(fragment: DownloadTipsFragment) = fragment.loadDownloadTips()

/**
 * Throws ClassCastException when viewModel is not a DownloadTipsVM.
 */
suspend fun DownloadTipsFragment.loadDownloadTips() {
    (viewModel as DownloadTipsVM).showResolutions(formatList)
}
