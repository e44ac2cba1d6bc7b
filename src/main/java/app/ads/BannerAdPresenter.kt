package app.ads

import android.app.Activity
import android.view.ViewGroup
import nativead.NativeAdContainer
import java.util.Timer
import java.util.TimerTask

/**
 * The base of an ad network provider (AdProvider): it loads one ad of its network for a bid ad,
 * puts it on screen and reports to [listener] (the bid ad's AdEventListener). The providers name
 * their load, show, release and readiness steps differently; each step's other names lead to the
 * one a provider implements, and a step it has no part in does nothing (release, destroy) or
 * answers "no ad" (show, readiness). A load that does not answer within [loadTimeoutMs] fails.
 */
abstract class BannerAdPresenter(
    @JvmField var listener: Any?,
    @JvmField val kind: Int
) {

    @JvmField
    var loadTimeoutMs = 20000L

    private var pending: Timer? = null

    /** The ad was taken for display (its load timeout no longer applies). */
    @JvmField
    var used = false

    private val eventListener: AdEventListener?
        get() = listener as? AdEventListener

    // ---- reporting ----

    open fun onLoadFailed(code: Int, message: String?) {
        cancelPending()
        eventListener?.onLoadFailed(code, message ?: "")
    }

    fun fail(code: Int, message: String?) = onLoadFailed(code, message)

    /** The network's bid price for the loaded ad. */
    open fun onBidPrice(price: Double) {
        eventListener?.onBidPrice(price)
    }

    fun reportBid(price: Double) = onBidPrice(price)

    /** The network's paid-event revenue of the shown ad. */
    open fun reportRevenue(revenue: Double) {
        eventListener?.onRevenue(revenue)
    }

    /**
     * The network filled the ad at [price]: the bid ad gets the price and the fill (status 4,
     * filled), and is cached.
     */
    fun reportLoaded(price: Double) {
        cancelPending()
        val listener = eventListener ?: return
        listener.onBidPrice(price)
        listener.onAdLoadedWith(app.ads.PriceSample(4, price))
        listener.onAdImpressed()
    }

    /** The ad is on screen: the bid ad reports its win. */
    fun showWhenReady() {
        cancelPending()
        eventListener?.onAdReady()
    }

    /** The eCPM the network reported for the loaded ad (see onLoaded). */
    @JvmField
    var reportedEcpm = 0.0

    /** The app's network type of the loaded ad's source (AdUtils.toNetworkType). */
    @JvmField
    var sourceNetworkType = 0

    fun setEcpm(value: Double) {
        reportedEcpm = value
    }

    fun setNetworkType(type: Int) {
        sourceNetworkType = type
    }

    /** The network's price estimate for the ad being loaded (onBidPrice). */
    fun updatePrice(price: Double) = onBidPrice(price)

    /** The ad loaded: reported as filled at its eCPM (reportLoaded). */
    fun onLoaded() = reportLoaded(reportedEcpm)

    fun onClicked() = onAdClicked()

    fun onShown() = onAdShowed()

    fun onClosed() = onAdDismissed()

    /** The shown ad's paid-event revenue (reportRevenue). */
    fun onImpression(revenue: Double) = reportRevenue(revenue)

    /** The network reported a click on the ad: the bid ad reports it. */
    open fun onAdClicked() {
        eventListener?.onAdClicked()
    }

    /** The network reported the ad on screen (see showWhenReady). */
    open fun onAdShowed() = showWhenReady()

    /** The ad's full-screen page (or the banner) was closed: the bid ad reports the close. */
    open fun onAdDismissed() {
        eventListener?.onAdClosed()
    }

    open fun onShowFailed(code: Int, message: String?) {
        cancelPending()
        eventListener?.onShowFailed(code, message ?: "")
    }

    /** Starts the load timeout: without an answer in [loadTimeoutMs] the load fails. */
    fun startPending() {
        cancelPending()
        val timer = Timer()
        pending = timer
        timer.schedule(object : TimerTask() {
            override fun run() = handleTimeout(this@BannerAdPresenter)
        }, loadTimeoutMs)
    }

    fun cancelPending() {
        pending?.cancel()
        pending = null
    }

    fun resetAdState() = cancelPending()

    fun markUsed() {
        used = true
        cancelPending()
    }

    // ---- load ----

    /** Loads the ad of [placementId]; [extras] carry the bid payload. */
    open fun load(placementId: String, extras: HashMap<String, Any?>?) = loadAd(placementId, extras)

    open fun loadAd(placementId: String, extras: HashMap<String, Any?>?) = requestAd(placementId, extras)

    open fun requestAd(unitId: String, map: HashMap<String, Any?>?) {
        onLoadFailed(-10003, "ERROR_FORMAT_NOT_SUPPORT")
    }

    open fun load(placements: HashMap<String, Any?>, adUnitId: String, flag: Boolean) {
        startPending()
        loadAdWithOptions(placements, adUnitId, flag)
    }

    open fun loadAdWithOptions(placements: HashMap<String, Any?>, adUnitId: String, flag: Boolean) = load(adUnitId, placements)

    open fun prepare(extras: HashMap<String, Any?>?, placementId: String, flag: Boolean) = load(extras ?: HashMap(), placementId, flag)

    // ---- show ----

    /** An inline ad (banner) into [container]. */
    open fun showInline(activity: Activity, container: ViewGroup): Boolean = showIn(activity, container)

    open fun showIn(activity: Activity, adFrame: ViewGroup): Boolean = showAd(activity, adFrame)

    open fun showAd(activity: Activity, container: ViewGroup): Boolean = render(activity, container)

    open fun render(activity: Activity, rootView: ViewGroup): Boolean = false

    /** A native ad bound into its asset views [nativeAd] inside [container]. */
    open fun bindNative(container: ViewGroup, nativeAd: NativeAdContainer): Boolean = renderAd(container, nativeAd)

    open fun renderAd(adContainer: ViewGroup, nativeAdContainer: NativeAdContainer): Boolean = render(adContainer, nativeAdContainer)

    open fun render(parentView: ViewGroup, adContainer: NativeAdContainer): Boolean = bindAdView(parentView, adContainer)

    open fun bindAdView(group: ViewGroup, adView: NativeAdContainer?): Boolean = false

    /** A full-screen ad over [activity]. */
    open fun show(activity: Activity): Boolean = showFullScreen(activity)

    open fun showFullScreen(activity: Activity): Boolean = showAd(activity)

    open fun showAd(activity: Activity): Boolean = false

    // ---- release ----

    /** The bid ad is done with this provider: the network's ad is dropped. */
    open fun destroy() = destroyAd()

    open fun destroyAd() = clear()

    open fun clear() = onDestroy()

    open fun onDestroy() = cleanup()

    open fun cleanup() = cancelPending()

    /** The ad expired or lost: pending work stops (the network's ad stays until destroy). */
    open fun release() = resetAd()

    open fun resetAd() = cancelPending()

    // ---- readiness ----

    /** No ad is held (or it can no longer show). */
    open fun isAdMissing(): Boolean = isNotReady()

    open fun isNotReady(): Boolean = needsLoad()

    open fun needsLoad(): Boolean = isEmpty()

    /** The base holds no ad; each provider answers for its network's ad. */
    open fun isEmpty(): Boolean = true

    open fun isReady(): Boolean = !isAdMissing()

    open fun isExpired(): Boolean = isAdMissing()

    /** Loads the network's ad again when it is gone (a provider that can reload overrides reload). */
    open fun reloadIfNeeded() {
        if (isAdMissing()) reload()
    }

    open fun reload() {}

    companion object {
        /** [presenter]'s load got no answer in time. */
        @JvmStatic
        fun handleTimeout(presenter: BannerAdPresenter) {
            presenter.onLoadFailed(-10004, "ERROR_LOAD_TIME_OUT")
        }

        /** A failed load ends [presenter]'s pending load timeout. */
        @JvmStatic
        fun resetState(presenter: BannerAdPresenter) = presenter.resetAdState()

        /** [presenter]'s network gave no ad. */
        @JvmStatic
        fun onLoadFailed(presenter: BannerAdPresenter) {
            presenter.onLoadFailed(-10008, "ERROR_LOAD_NULL")
        }
    }
}
