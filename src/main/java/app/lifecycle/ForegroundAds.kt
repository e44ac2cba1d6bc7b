package app.lifecycle

import app.ads.AdManager
import app.ads2.AdLevel

/**
 * The ad work ActivityTracker does when the app comes back to the foreground: the cached formats
 * are checked, the interstitial level is set again and the formats the main screen shows are
 * loaded. pendingCount counts the loads asked for since the return, handledCount the ones whose
 * format then held an ad; pendingReset stays set until the next BaseActivity resume.
 */
object ForegroundAds {

    @JvmField
    var pendingReset = false

    @JvmField
    var pendingCount = 0

    @JvmField
    var handledCount = 0

    /** Marks whether every format holds an ad and loads the ones that do not. */
    @JvmStatic
    fun refresh() = AdManager.checkLoadComplete()

    @JvmStatic
    fun setLevel(level: AdLevel) = AdManager.setLevel(level)

    /** The app-open ad for the next return is loaded. */
    @JvmStatic
    fun prepare() {
        pendingCount++
        AdManager.preloadOpenAd()
    }

    /** The main screen's native and banner ads are loaded; counted as handled once all formats hold one. */
    @JvmStatic
    fun schedule() {
        pendingCount += 2
        AdManager.preloadNative()
        AdManager.preloadBanner()
        pendingReset = true
        if (AdManager.completeState) handledCount = pendingCount
    }
}
