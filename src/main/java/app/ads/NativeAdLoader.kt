/*
 * Loads and displays native ads through one of three SDKs, chosen by adType: 0 is TradPlus, 1 is
 * Facebook Audience Network, and any other value is Pangle. The load methods set placementId, and
 * the TradPlus and Facebook ones store their SDK object in ad. bindAdView and destroy cast ad back
 * by the same adType and move the supplied NativeAdContainer into the target group. For adType 0,
 * a placement that isNewRequest reports as new goes to fetchConfig in a GlobalScope coroutine;
 * others load at once. The TradPlus paths also drop this placement from the cachedKeys of the
 * TradPlusInitAdapter found at AdCacheManager slot 22 when the ad is not ready or on reload.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.tradplus.ads.open.nativead.TPNative
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ads.adapter.AdCallbackAdapter
import nativead.NativeAdContainer
import pangle.ScanRequester
import settings.ConfigItem
import app.sharing.events.AdCacheManager

class NativeAdLoader(val adType: Int, callback: AdCallbackAdapter) : AdProvider(callback) {

    /**
     * Holds the SDK object that matches adType, and every cast reads it that way. loadPangleAd
     * does not assign it; its listener receives this loader instead.
     */
    @JvmField
    var ad: Any? = null
    /**
     * Set by each load method. removeFromCache and the Pangle binding read it.
     */
    @JvmField
    var placementId = ""

    override fun loadAd(placementId: String, extra: HashMap<String, Any?>?) {
        when (adType) {
            0 -> {
                // Without a context nothing is loaded and no failure callback fires, unlike
                // loadTradPlusAd.
                val context = com.bumptech.glide.d_2.h()
                if (context != null) {
                    // A new placement goes to fetchConfig with an empty map when extra is null.
                    // Otherwise the ad loads directly with no default config.
                    if (AdPriceUtils.isNewRequest(placementId)) {
                        GlobalScope.launch { fetchConfig(context, placementId, this@NativeAdLoader, extra ?: emptyMap()) }
                    } else {
                        loadTradPlusAd(placementId, null)
                    }
                }
            }
            1 -> loadFacebookAd(placementId, extra)
            else -> loadPangleAd(placementId, extra)
        }
    }

    override fun bindAdView(group: ViewGroup, adView: NativeAdContainer?): Boolean {
        return when (adType) {
            0 -> {
                // Returns false when no ad is loaded or no container is given.
                val instance = ad as TPNative? ?: return false
                if (adView == null) return false
                try {
                    // The container is detached from any previous parent first, because a View can
                    // have only one parent.
                    if (adView.parent is ViewGroup) {
                        (adView.parent as ViewGroup).removeView(adView)
                    }
                    instance.showAd(adView, NativeAdRenderer(group, adView), "")
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            1 -> bindFacebookAd(group, adView)
            else -> bindPangleAd(group, adView)
        }
    }

    override fun destroy() {
        when (adType) {
            0 -> {
                (ad as TPNative?)?.setAdListener(null)
                (ad as TPNative?)?.onDestroy()
                ad = null
            }
            1 -> {
                (ad as NativeAd?)?.destroy()
                ad = null
            }
            else -> ad = null
        }
    }

    /**
     * TradPlus always reports false here, but an unready ad has its cache entry dropped as a side
     * effect. Facebook reports true only when no ad exists, and Pangle always reports false.
     */
    override fun needsLoad(): Boolean {
        return when (adType) {
            0 -> {
                val tp = ad as TPNative?
                if (tp != null && !tp.isReady) {
                    removeFromCache()
                }
                false
            }
            1 -> (ad as NativeAd?) == null
            else -> false
        }
    }

    override fun reloadIfNeeded() {
        when (adType) {
            0 -> removeFromCache()
            else -> Unit
        }
    }

    /**
     * Does nothing unless slot 22 holds a TradPlusInitAdapter.
     */
    fun removeFromCache() {
        val self = AdCacheManager.get(22)
        if (self is TradPlusInitAdapter) {
            self.cachedKeys.remove(placementId)
        }
    }

    @Suppress("DEPRECATION")
    private fun bindPangleAd(group: ViewGroup, adView: NativeAdContainer?): Boolean {
        if (adView == null || adView.context == null) return false
        val pangle = ad as PAGNativeAd? ?: return false
        // The ScanRequester wraps the ad, this loader and the placement. It has target set before
        // binding and is passed into the interaction callback adapter.
        val h = ScanRequester(pangle, this, placementId)
        return try {
            h.target = true

            val data = pangle.getNativeAdData()
            val titleView = adView.titleView
            if (titleView != null && titleView is TextView) {
                titleView.text = data.getTitle()
            }
            val descView = adView.descView
            if (descView != null && descView is TextView) {
                descView.text = data.getDescription()
            }
            val callToActionView = adView.callToActionView
            if (callToActionView != null && callToActionView is TextView) {
                callToActionView.text = data.getButtonText()
            }
            val item = adView.mediaView
            if (item != null) {
                item.removeAllViews()
                // Any exception in this block, such as a media view without layout params, is
                // caught below and returns false.
                val mediaView = data.getMediaView()
                val layoutParams = mediaView.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                item.addView(mediaView)
            }
            // The icon loads asynchronously through Glide into a new ImageView that fills
            // adIconView after its old children are cleared.
            val icon = data.getIcon()
            if (icon != null) {
                val parent = adView.adIconView
                if (parent != null) {
                    parent.removeAllViews()
                    val imageView = ImageView(adView.context)
                    imageView.layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    parent.addView(imageView)
                    com.bumptech.glide.Glide.with(imageView)
                        .asDrawable()
                        .load(icon.imageUrl)
                        .into(imageView)
                }
            }
            // The clickable views are whichever of call-to-action, icon, media, title and
            // description exist. The close list holds the container and the call-to-action.
            val clickViews = ArrayList<View>()
            val clickCallToAction = adView.callToActionView
            if (clickCallToAction != null) {
                clickViews.add(clickCallToAction)
            }
            val clickIcon = adView.adIconView
            if (clickIcon != null) {
                clickViews.add(clickIcon)
            }
            val clickMedia = adView.mediaView
            if (clickMedia != null) {
                clickViews.add(clickMedia)
            }
            val clickTitle = adView.titleView
            if (clickTitle != null) {
                clickViews.add(clickTitle)
            }
            val clickDesc = adView.descView
            if (clickDesc != null) {
                clickViews.add(clickDesc)
            }
            val closeViews = ArrayList<View>()
            closeViews.add(adView)
            val closeCallToAction = adView.callToActionView
            if (closeCallToAction != null) {
                closeViews.add(closeCallToAction)
            }
            pangle.registerViewForInteraction(adView, clickViews, closeViews, null, AdCallbackAdapter(h, 12))
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.addRule(17)
            // Clearing the group and detaching the container leaves the group holding only this
            // ad.
            group.removeAllViews()
            (adView.parent as? ViewGroup)?.removeView(adView)
            group.addView(adView, params)
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    private fun bindFacebookAd(group: ViewGroup, adView: NativeAdContainer?): Boolean {
        val instance = ad as NativeAd? ?: return false
        return try {
            // A null container throws here. The catch then returns false.
            if (adView!!.parent is ViewGroup) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            group.visibility = View.VISIBLE
            adView.visibility = View.VISIBLE
            // The earlier registration is released before the view is registered again with a new
            // NativeAdLayout.
            instance.unregisterView()
            val context = com.bumptech.glide.d_2.h() ?: adView.context
            val layout = NativeAdLayout(context)
            val views = ArrayList<View>()
            val adMediaView = adView.mediaView
            if (adMediaView != null) {
                adMediaView.removeAllViews()
                views.add(adMediaView)
            }
            val adIconView = adView.adIconView
            if (adIconView != null) {
                adIconView.removeAllViews()
                views.add(adIconView)
            }
            val titleView = adView.titleView
            if (titleView != null) {
                if (titleView is TextView) {
                    titleView.text = instance.advertiserName
                }
                views.add(titleView)
            }
            val descView = adView.descView
            if (descView != null) {
                if (descView is TextView) {
                    descView.text = instance.adBodyText
                }
                views.add(descView)
            }
            val callToActionView = adView.callToActionView
            if (callToActionView != null) {
                if (callToActionView is TextView) {
                    callToActionView.text = instance.adCallToAction
                }
                views.add(callToActionView)
            }
            // New MediaViews are placed in the container's media and icon slots and passed to
            // registerViewForInteraction as the media and icon targets.
            val mediaView = MediaView(adView.context)
            val iconView = MediaView(adView.context)
            adView.mediaView?.addView(mediaView)
            adView.adIconView?.addView(iconView)
            val optionsView = AdOptionsView(adView.context, instance, layout)
            val optionsParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            optionsParams.addRule(10)
            optionsParams.addRule(11)
            // Old AdOptionsView children are removed so repeated binds don't stack them. The loop
            // counts down so indices stay valid after each removal.
            for (i in adView.childCount - 1 downTo 0) {
                if (adView.getChildAt(i) is AdOptionsView) adView.removeViewAt(i)
            }
            adView.addView(optionsView, optionsParams)
            optionsView.bringToFront()
            val containerParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            containerParams.addRule(17)
            // The container sits inside the NativeAdLayout, and the group receives the layout.
            // Because the container was detached earlier, this add can succeed.
            layout.addView(adView, containerParams)
            instance.registerViewForInteraction(layout, mediaView, iconView, views)
            NativeAdBase.NativeComponentTag.tagView(iconView, NativeAdBase.NativeComponentTag.AD_ICON)
            val tagTitle = adView.titleView
            if (tagTitle != null) {
                NativeAdBase.NativeComponentTag.tagView(tagTitle, NativeAdBase.NativeComponentTag.AD_TITLE)
            }
            val tagDesc = adView.descView
            if (tagDesc != null) {
                NativeAdBase.NativeComponentTag.tagView(tagDesc, NativeAdBase.NativeComponentTag.AD_BODY)
            }
            val tagCallToAction = adView.callToActionView
            if (tagCallToAction != null) {
                NativeAdBase.NativeComponentTag.tagView(tagCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION)
            }
            group.removeAllViews()
            val groupParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            groupParams.addRule(17)
            group.addView(layout, groupParams)
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Creates a fresh TPNative and applies config only when it is non-blank. It then attaches the
     * listeners and loads. Failure is reported only when there is no context.
     */
    fun loadTradPlusAd(placementId: String, config: String?) {
        this.placementId = placementId
        var success = false
        val context = com.bumptech.glide.d_2.h()
        if (context != null) {
            val tpNative = TPNative(context, placementId)
            ad = tpNative
            if (config?.isBlank() == false) {
                tpNative.setDefaultConfig(config)
            }
            tpNative.setAutoLoadCallback(true)
            tpNative.setAdListener(NativeAdListenerAdapter(placementId, this@NativeAdLoader))
            tpNative.setAllAdLoadListener(PriorityBiddingListener(placementId, 0))
            // An unready ad means nothing is cached for this placement, so its key is dropped
            // before loading.
            if (!tpNative.isReady) {
                removeFromCache()
            }
            tpNative.loadAd()
            success = true
        }
        if (!success) {
            onShowFailed(-10008, "ERROR_LOAD_NULL")
        }
    }

    @Suppress("DEPRECATION")
    private fun loadPangleAd(placementId: String, extra: HashMap<String, Any?>?) {
        this.placementId = placementId
        // Holds the "ad_info" entry from extra for the listener. A missing entry or one of the
        // wrong type leaves it null.
        val adInfo = Ref.ObjectRef<ConfigItem>()
        try {
            adInfo.element = extra?.get("ad_info") as ConfigItem?
        } catch (_: Throwable) {}
        val listener = PangleNativeLoadListener(placementId, this, adInfo)
        @Suppress("DEPRECATION")
        PAGNativeAd.loadAd(placementId, PAGNativeRequest(), listener)
    }

    private fun loadFacebookAd(placementId: String, extra: HashMap<String, Any?>?) {
        this.placementId = placementId
        val context = com.bumptech.glide.d_2.h()
        try {
            // ad is assigned before loadAd, so it stays set even if building the config throws. A
            // null extra throws at extra!! and is reported as ERROR_LOAD_EXCEPTION.
            val facebookAd = NativeAd(context, placementId)
            ad = facebookAd
            facebookAd.loadAd(
                facebookAd.buildLoadAdConfig()
                    .withBid(extra!!.get("gipAsAJt").toString())
                    .withAdListener(FacebookNativeListener(this@NativeAdLoader))
                    .build()
            )
        } catch (_: Throwable) {
            onShowFailed(-10007, "ERROR_LOAD_EXCEPTION")
        }
    }
}
