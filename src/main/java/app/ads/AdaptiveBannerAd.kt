/*
 * Wraps one ATBannerView per provider for a placement. load creates and configures the view on
 * first use, with an adaptive width taken from the screen, then starts loading, and showIn moves
 * that same view into the caller's frame. The view reports to a BiddingStatusListener and a
 * BannerLoadListener, both given this provider and the placement id. Whenever the view is not
 * ready, shown or reset, the placement is removed from the cachedPlacements of the network
 * AdCacheManager returns for 26, when that network is a CachingAdNetwork. release destroys the
 * view, so the next load builds a new one.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import banner.BannerAdCallback as AdProviderConfig
import app.sharing.events.AdCacheManager
import com.anythink.banner.api.ATBannerView
import java.util.HashMap

class AdaptiveBannerAd constructor(adProviderConfig: AdProviderConfig) : AdProvider(adProviderConfig) {
    @JvmField
    var bannerView: ATBannerView? = null
    @JvmField
    var bannerHeight: Int = 0
    @JvmField
    var aspectRatio: Double = 0.0
    @JvmField
    var placementId: String = ""

    public override fun load(adInstanceMap: HashMap<String, Any?>, placementId: String, keywords: Boolean) {
        // The id is stored before the context check, so showIn, needsLoad and resetAd use it even
        // after a failed load.
        this.placementId = placementId
        val context = com.bumptech.glide.d_2.h()
        // Without a context no view can be built, so the load fails with -10008 and nothing is
        // created.
        if (context == null) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL")
            return
        }
        val displayMetrics = context.getResources().getDisplayMetrics()
        val width = displayMetrics.widthPixels
        // Height follows a 6.4:1 width-to-height ratio, so a 1080 px wide screen gives 168 px;
        // showIn uses this height in the frame.
        bannerHeight = (width / 6.4f).toInt()
        // The view and its listeners are set up only once. Later loads reuse it, so a new
        // placementId is stored but is never applied to an existing view.
        if (bannerView == null) {
            bannerView = ATBannerView(context)
            bannerView!!.setPlacementId(placementId)
            bannerView?.setLayoutParams(FrameLayout.LayoutParams(width, -2))
            // A per-placement width reduction from AdManager.extras, 0 when absent: a 1080 px
            // screen with an extra of 32 requests an adaptive width of 1048.
            val extra = AdManager.extras[placementId] as Int? ?: 0
            val config = HashMap<String, Any>()
            config.put("adaptive_type", 0)
            config.put("adaptive_orientation", 0)
            config.put("adaptive_width", width - extra)
            bannerView?.setLocalExtra(config)
            bannerView?.setAdSourceStatusListener(BiddingStatusListener(this, placementId, 1))
            bannerView?.setBannerAdListener(BannerLoadListener(this, placementId))
        }
        val status = bannerView?.checkAdStatus()
        // A view that is not ready clears this placement from the network's cache before it loads
        // again.
        if (status != null && !status.isReady) {
            val network = AdCacheManager.getNetwork(26)
            if (network is CachingAdNetwork) {
                network.cachedPlacements.remove(this.placementId)
            }
        }
        val view = bannerView
        if (view == null) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL")
            return
        }
        view.loadAd()
    }

    /** Sizes the banner view to the ad's width/height [ratio] (0.0 keeps the layout's height). */
    fun applyAspectRatio(ratio: Double) {
        aspectRatio = ratio
        val view = bannerView ?: return
        val params = view.layoutParams ?: return
        // Needs a measured view: before layout its width is 0, so only the ratio is stored. With a
        // width of 1080 and a ratio of 6.4 the height becomes 168.
        if (ratio > 0.0 && view.width > 0) {
            params.height = (view.width / ratio).toInt()
            view.layoutParams = params
        }
    }

    override fun showIn(activity: Activity, adFrame: ViewGroup): Boolean {
        markUsed()
        val network = AdCacheManager.getNetwork(26)
        if (network is CachingAdNetwork) {
            network.cachedPlacements.remove(placementId)
        }
        val view = bannerView
        if (view != null) {
            // An Android view can have only one parent, so the view is first detached from any
            // earlier container.
            val parent = view.getParent()
            if (parent is ViewGroup) {
                parent.removeView(view)
            }
            adFrame.setVisibility(View.VISIBLE)
            adFrame.removeAllViews()
            adFrame.addView(view, ViewGroup.LayoutParams(-1, bannerHeight))
            // Returns true once the view is attached, whether or not the banner has finished
            // loading.
            return true
        }
        return false
    }

    public override fun release() {
        if (bannerView != null) {
            // Clearing the listeners first stops the view from calling back into this provider.
            bannerView!!.setBannerAdListener(null)
            bannerView!!.setAdSourceStatusListener(null)
            bannerView!!.destroy()
        }
        bannerView = null
    }

    public override fun needsLoad(): Boolean {
        val status = bannerView?.checkAdStatus()
        if (bannerView != null && status != null && !status.isReady) {
            val network = AdCacheManager.getNetwork(26)
            if (network is CachingAdNetwork) {
                network.cachedPlacements.remove(placementId)
            }
        }
        // True when there is no view or the view's status is not ready.
        return bannerView?.checkAdStatus()?.isReady != true
    }

    public override fun resetAd() {
        markUsed()
        val network = AdCacheManager.getNetwork(26)
        if (network is CachingAdNetwork) {
            network.cachedPlacements.remove(placementId)
        }
    }
}
