/*
 * Suspending extension that only calls the activity's ensureAdLoaded.
 */
package app.media3

import com.tools.web.hi.browser.ui.file.BrowseVideoActivity

suspend fun BrowseVideoActivity.loadActivityAds() {
    ensureAdLoaded()
}
