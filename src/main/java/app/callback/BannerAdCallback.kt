package app.callback

import app.ads2.AdEventListener
import app.news.NewsMidBaseActivity

/**
 * Told by AdManager about the bottom banner the news mid page asked for. [lastShowTime] is the
 * start of the banner load before this request, put back when the request fails so the next
 * resume does not wait out a full interval for a banner that never came.
 */
class BannerAdCallback(
    private val activity: NewsMidBaseActivity,
    private val lastShowTime: Long
) : AdEventListener {

    /** A banner is ready: it is placed at once if the screen still shows none. */
    override fun onAdLoaded() {
        activity.bannerLoading = false
        if (activity.isActivityDestroyed()) return
        if (activity.bannerAd == null) activity.loadBannerAd(false)
    }

    override fun onAdFailed() {
        activity.bannerLoading = false
        activity.canRefreshAd = true
        activity.lastAdTime = lastShowTime
    }

    /** The banner was closed: the next resume loads a new one. */
    override fun onAdClose() {
        activity.bannerLoading = false
        activity.canRefreshAd = true
    }
}
