package factory

import android.app.Activity
import android.view.ViewGroup
import app.ads.AbstractBidAd
import app.ads.AdFormat
import app.ads.AdManager
import app.ads.BidAdViews
import app.ads.ScreenAdSink
import nativead.NativeAdContainer

/**
 * The loaders of one ad format, one per placement key ([loaders]); [adType] is the format's code in
 * the ad configuration (VendorGroup.limit). It answers for the format as a whole: the ready ad of
 * any of its placements, preloading a placement, showing the ready ad.
 */
abstract class AdFactory(@JvmField val adType: Int) {

    @JvmField
    val loaders: HashMap<String, AdFormat?> = HashMap()

    /** A new loader for placement [providers]. */
    abstract fun create(providers: String): AdFormat

    /** The loader of placement [key], made the first time when the configuration holds the key. */
    fun loaderFor(key: String): AdFormat? = synchronized(loaders) {
        loaders[key] ?: run {
            if (AdManager.findGroup(key) == null) return@run null
            create(key).also { loaders[key] = it }
        }
    }

    /** Loads an ad for placement [key] (nothing for a VIP user). */
    fun preload(key: String) {
        loaderFor(key)?.startLoad(false)
    }

    /** The ready ad of this format with the highest price, left in the cache. */
    fun getCached(): AbstractBidAd? {
        val all = synchronized(loaders) { loaders.values.filterNotNull() }
        return all.mapNotNull { it.peek() }.maxByOrNull { it.trackingInfo.weight }
    }

    fun getCachedAd(): AbstractBidAd? = getCached()

    fun peekAd(): AbstractBidAd? = getCached()

    fun getReadyAd(): AbstractBidAd? = getCached()

    fun entry(): AbstractBidAd? = getCached()

    val loadedAd: AbstractBidAd?
        get() = getCached()

    /** Takes the best ready ad out of its loader's cache (that loader loads the next). */
    fun take(): AbstractBidAd? {
        val all = synchronized(loaders) { loaders.values.filterNotNull() }
        val best = all.filter { it.peek() != null }.maxByOrNull { it.peek()!!.trackingInfo.weight } ?: return null
        return best.take()
    }

    /**
     * Shows the best ready ad in [container] (native assets in [nativeContainer]) for scene
     * [sceneId]; [listener] (NativeAdCallback / FullScreenAdCallback) gets its show, click and
     * close. Returns the ad shown, or null.
     */
    open fun showAd(
        activity: Activity,
        container: ViewGroup?,
        nativeContainer: NativeAdContainer?,
        sceneId: String,
        format: AdFormat?,
        listener: Any?
    ): AbstractBidAd? {
        val ad = take() ?: return null
        ad.trackingInfo.tag = sceneId
        ad.trackingInfo.extra = format
        ad.callback = ScreenAdSink(listener, ad.callback)
        return if (BidAdViews.show(ad, activity, container, nativeContainer)) ad else null
    }
}
