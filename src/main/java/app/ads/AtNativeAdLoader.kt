/*
 * Loads and renders a native ad through an ATNative loader, as an AdProvider for the given
 * callback adapter. loadAd builds the loader once and requests an ad. renderAd later takes the
 * ready NativeAd from that loader, binds its text, icon and media into the supplied
 * NativeAdContainer, wraps the container in an ATNativeAdView and registers the click views.
 * needsLoad reports whether the loader still lacks a ready ad. release drops the loader and the
 * ad, so the next loadAd builds a new loader. Several methods remove placementId from the pending
 * map of the AnyThinkInitializer that AdCacheManager returns for 26.
 */
package app.ads

import ads.adapter.AdCallbackAdapter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.mitavio.sdk.api.nativead.AdIconView
import app.components.AdDataUtils
import app.sharing.events.AdCacheManager
import nativead.NativeAdContainer
class AtNativeAdLoader(adCallback: AdCallbackAdapter) : AdProvider(adCallback) {

    /**
     * Created lazily by the first loadAd and reused by later calls until release clears it, so it
     * keeps the placement and listeners given on that first call.
     */
    var nativeLoader: ATNative? = null
    /**
     * Assigned by renderAd from the loader's getNativeAd; renderAd returns false whenever it is
     * null.
     */
    var nativeAd: NativeAd? = null
    /**
     * Last placement given to loadAd; renderAd, needsLoad and cleanup use it as the key they
     * remove from the pending map.
     */
    var placementId: String = ""
    @JvmField
    var price: Double = 0.0

    /**
     * Fails with -10008 / ERROR_LOAD_NULL only when d_2.h() gives null, because otherwise a loader
     * exists and makeAdRequest runs; the outcome of the request itself goes to the listener passed
     * to ATNative.
     */
    override fun loadAd(placementId: String, extras: HashMap<String, Any?>?) {
        this.placementId = placementId
        val context = com.bumptech.glide.d_2.h()
        var success = false
        if (context != null) {
            // A later call with a different placementId reuses the loader built for the first one,
            // although this.placementId is overwritten above.
            if (nativeLoader == null) {
                nativeLoader = ATNative(context, placementId, AtNativeLoadListener(this, placementId))
                nativeLoader?.setAdSourceStatusListener(AtNativeLoadListener(this, placementId))
            }
            val loader = nativeLoader
            val status = loader?.checkAdStatus()
            // A loader that is not ready drops its pending cache entry
            if (loader != null && status != null && !status.isReady) {
                val cacheProvider = AdCacheManager.get(26)
                if (cacheProvider is AnyThinkInitializer) {
                    cacheProvider.pending.remove(this.placementId)
                }
            }
            // Only ad_choices_placement is set as a local extra; the extras parameter is not read.
            val localExtras = mutableMapOf<String, Any>()
            val appId = AdManager.appId
            localExtras["ad_choices_placement"] = 1
            nativeLoader?.setLocalExtra(localExtras)
            nativeLoader?.let {
                it.makeAdRequest()
                success = true
            }
        }
        if (!success) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL")
        }
    }

    /**
     * Returns true only for a non-express ad with material that was bound and prepared; every
     * early exit and any exception during binding give false. The container is made visible and
     * the listeners are attached before the express and material checks, so a false result can
     * still leave them visible.
     */
    override fun renderAd(adContainer: ViewGroup, nativeAdContainer: NativeAdContainer): Boolean {
        resetAdState()

        // The placement leaves the pending map on every render attempt, before it is known whether
        // an ad exists.
        val cacheProvider = AdCacheManager.get(26)
        if (cacheProvider is AnyThinkInitializer) {
            cacheProvider.pending.remove(placementId)
        }

        val currentLoader = nativeLoader
        if (currentLoader != null) {
            nativeAd = currentLoader.getNativeAd()

            val loader = nativeLoader
            val statusInfo = loader?.checkAdStatus()
            val extraInfo = if (loader != null && statusInfo != null) {
                statusInfo.getATTopAdInfo()?.getExtInfoMap()
            } else null

            // When the top ad's ext-info map passes isExtInfoValid, getNativeAd is called again
            // and its result is discarded.
            if (AdDataUtils.isExtInfoValid(extraInfo)) {
                nativeLoader?.getNativeAd()
            }
        }

        val ad = nativeAd ?: return false

        // The container must leave any earlier parent first, because Android throws when a view
        // that already has a parent is added elsewhere.
        if (nativeAdContainer.parent is ViewGroup) {
            (nativeAdContainer.parent as ViewGroup).removeView(nativeAdContainer)
        }
        adContainer.visibility = View.VISIBLE
        nativeAdContainer.visibility = View.VISIBLE
        ad.setNativeEventListener(NativeEventListener(this))
        ad.setDislikeCallbackListener(DislikeListener(this))

        if (ad.isNativeExpress) {
            return false
        }

        if (ad.getAdMaterial() == null) {
            return false
        }

        try {
            val context = com.bumptech.glide.d_2.h() ?: nativeAdContainer.context
            val nativeAdView = ATNativeAdView(context)
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.END_OF)
            // Clearing the host first keeps a single ATNativeAdView in adContainer across repeated
            // renders.
            adContainer.removeAllViews()
            adContainer.addView(nativeAdView, layoutParams)

            val prepareInfo = ATNativePrepareInfo()
            val material = ad.getAdMaterial()
            // Every bound view is added here so the whole visible ad responds to clicks; views
            // hidden for empty text stay out.
            val clickViews = ArrayList<View>()

            val title = material.getTitle()
            val titleView = nativeAdContainer.titleView
            if (titleView != null) {
                // A null or empty title hides the view and keeps it out of the click list; the
                // description and call-to-action blocks below follow the same rule.
                if (title != null && title.isNotEmpty()) {
                    (titleView as? TextView)?.text = title
                    prepareInfo.setTitleView(titleView)
                    clickViews.add(titleView)
                    titleView.visibility = View.VISIBLE
                } else {
                    titleView.visibility = View.GONE
                }
            }

            val desc = material.getDescriptionText()
            val descView = nativeAdContainer.descView
            if (descView != null) {
                if (desc != null && desc.isNotEmpty()) {
                    (descView as? TextView)?.text = desc
                    prepareInfo.setDescView(descView)
                    clickViews.add(descView)
                    descView.visibility = View.VISIBLE
                } else {
                    descView.visibility = View.GONE
                }
            }

            val cta = material.getCallToActionText()
            val ctaView = nativeAdContainer.callToActionView
            if (ctaView != null) {
                if (cta != null && cta.isNotEmpty()) {
                    (ctaView as? TextView)?.text = cta
                    prepareInfo.setCtaView(ctaView)
                    clickViews.add(ctaView)
                    ctaView.visibility = View.VISIBLE
                } else {
                    ctaView.visibility = View.GONE
                }
            }

            // A ready icon view from the material wins, then an image loaded from iconUrl; with
            // neither, the slot goes INVISIBLE and keeps its space, unlike the text views, which
            // go GONE.
            val iconView = material.getAdIconView()
            val iconUrl = material.getIconImageUrl()
            val iconContainer: AdIconView? = nativeAdContainer.adIconView
            if (iconContainer != null) {
                iconContainer.removeAllViews()
                val iconImageView = ATNativeImageView(nativeAdContainer.context)
                if (iconView != null) {
                    iconContainer.addView(iconView)
                    prepareInfo.setIconView(iconView)
                    clickViews.add(iconView)
                    iconContainer.visibility = View.VISIBLE
                } else if (iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
                    iconContainer.addView(iconImageView)
                    iconImageView.setImage(iconUrl)
                    prepareInfo.setIconView(iconImageView)
                    clickViews.add(iconImageView)
                    iconContainer.visibility = View.VISIBLE
                } else {
                    iconContainer.visibility = View.INVISIBLE
                }
            }

            val mediaContainer = FrameLayout(nativeAdContainer.context)
            // When the material supplies its own media view, that view is moved into
            // mediaContainer and added to the click list, but setMainImageView is not called for
            // it.
            val mainImageView = material.getAdMediaView(mediaContainer)
            val mediaLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mediaContainer.removeAllViews()

            if (mainImageView != null) {
                if (mainImageView.parent != null) {
                    (mainImageView.parent as ViewGroup).removeView(mainImageView)
                }
                mediaLayoutParams.gravity = Gravity.CENTER
                mainImageView.layoutParams = mediaLayoutParams
                mediaContainer.addView(mainImageView, mediaLayoutParams)
                clickViews.add(mainImageView)
                mediaContainer.visibility = View.VISIBLE
            } else {
                // Without a media view, a main image URL produces an ATNativeImageView; with
                // neither, the media frame is hidden.
                val imageUrl = material.getMainImageUrl()
                if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
                    mediaContainer.removeAllViews()
                    mediaContainer.visibility = View.GONE
                } else {
                    val mainImage = ATNativeImageView(nativeAdContainer.context)
                    mainImage.setImage(material.getMainImageUrl())
                    mainImage.layoutParams = mediaLayoutParams
                    mediaContainer.addView(mainImage, mediaLayoutParams)
                    prepareInfo.setMainImageView(mainImage)
                    clickViews.add(mainImage)
                    mediaContainer.visibility = View.VISIBLE
                }
            }

            val mediaLayoutParams2 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mediaLayoutParams2.addRule(RelativeLayout.END_OF)
            // When the container has no mediaView slot, the media frame is built but never
            // attached.
            val mediaViewContainer = nativeAdContainer.mediaView
            mediaViewContainer?.removeAllViews()
            mediaViewContainer?.addView(mediaContainer, mediaLayoutParams2)

            // The container is placed inside nativeAdView before renderAdContainer and prepare,
            // and both calls receive that same view.
            prepareInfo.setClickViewList(clickViews)
            nativeAdView.addView(nativeAdContainer)
            ad.renderAdContainer(nativeAdView, nativeAdContainer)
            ad.prepare(nativeAdView, prepareInfo)
            return true
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }

    }

    override fun release() {
        nativeLoader = null
        nativeAd = null
    }

    /**
     * Returns true when there is no loader, no status, or a status that is not ready.
     */
    override fun needsLoad(): Boolean {
        val loader = nativeLoader
        val statusInfo = loader?.checkAdStatus()
        if (loader != null && statusInfo != null && !statusInfo.isReady) {
            val cacheProvider = AdCacheManager.get(26)
            if (cacheProvider is AnyThinkInitializer) {
                cacheProvider.pending.remove(placementId)
            }
        }
        val currentLoader = nativeLoader
        if (currentLoader != null) {
            val status = currentLoader.checkAdStatus()
            return status == null || !status.isReady
        }
        return true
    }

    /**
     * Resets state, fetches the ad again when the ext-info map is valid (the result is discarded),
     * then removes the placement from the pending map, as renderAd does.
     */
    override fun cleanup() {
        resetAdState()
        val loader = nativeLoader
        val statusInfo = loader?.checkAdStatus()
        val extraInfo = if (loader != null && statusInfo != null) {
            statusInfo.getATTopAdInfo()?.getExtInfoMap()
        } else null

        if (AdDataUtils.isExtInfoValid(extraInfo)) {
            nativeLoader?.getNativeAd()
        }

        val cacheProvider = AdCacheManager.get(26)
        if (cacheProvider is AnyThinkInitializer) {
            cacheProvider.pending.remove(placementId)
        }
    }
}
