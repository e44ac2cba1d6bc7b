/*
 * Loads and shows one banner through the com.facebook.ads SDK in one of two forms: a standard
 * 50-high AdView, or a NativeBannerAd rendered as a 50-high native banner view. load picks the
 * form from isNativeBanner and passes the bid string from the placements map. It hands results to
 * listener objects that get this adapter or the unit id, and failures it can see at once go to
 * onLoadFailed. render then puts whichever form exists into the host container. destroy releases
 * both forms and clears the references, which makes isAdMissing true again.
 */
package app.ads

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import banner.BannerAdCallback
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.NativeAdViewAttributes
import com.facebook.ads.NativeBannerAd
import com.facebook.ads.NativeBannerAdView
import java.util.HashMap

/** 横幅广告适配器 */
class BannerAdAdapter(adCallback: BannerAdCallback?) : AdProvider(adCallback) {
    var bannerView: AdView? = null
    var nativeBannerAd: NativeBannerAd? = null


    /**
     * True only while neither form is held; either object counts as soon as load creates it,
     * before its load has finished.
     */
    override fun isAdMissing() = bannerView == null && nativeBannerAd == null

    override fun load(
        placements: HashMap<String, Any?>,
        adUnitId: String,
        isNativeBanner: Boolean
    ) {
        val context = com.bumptech.glide.d_2.h()
        if (isNativeBanner) {
            // The bid string is read under the same key that CallbackRouter.onInitSuccess fills
            // from the ad info handler's token.
            val priceStr = placements["gipAsAJt"].toString()
            // When the context is null, the native branch creates nothing and reports a load failure.
            if (context != null) {
                nativeBannerAd = NativeBannerAd(context, adUnitId)
                val adListener = FacebookBannerNativeListener(adUnitId, this)
                nativeBannerAd?.loadAd(
                    nativeBannerAd?.buildLoadAdConfig()
                        ?.withBid(priceStr)
                        ?.withAdListener(adListener)
                        ?.build()
                )
            } else {
                onLoadFailed(-10008, "ERROR_LOAD_NULL")
            }
        } else {
            val adSize = AdSize.BANNER_HEIGHT_50
            // The standard banner always uses the 50-high size. An exception thrown during creation
            // or load is reported as -10007.
            try {
                bannerView = AdView(context, adUnitId, adSize)
                bannerView?.loadAd(
                    bannerView?.buildLoadAdConfig()
                        ?.withBid(placements["gipAsAJt"].toString())
                        ?.withAdListener(FacebookBannerListener(this))
                        ?.build()
                )
            } catch (e: Throwable) {
                onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION")
            }
        }
    }

    override fun render(activity: Activity, rootView: ViewGroup): Boolean {
        // The standard banner wins when both forms are held. It is first detached from any earlier
        // parent, since a view can have only one parent and the addView below needs it free.
        val view = if (bannerView != null) {
            if (bannerView?.parent is ViewGroup) {
                (bannerView?.parent as? ViewGroup)?.removeView(bannerView)
            }
            rootView.visibility = View.VISIBLE
            rootView.removeAllViews()
            bannerView
        } else if ((nativeBannerAd != null) && nativeBannerAd?.isAdLoaded() == true) {
            val attributes = NativeAdViewAttributes(com.bumptech.glide.d_2.h())
                .setBackgroundColor(Color.WHITE)
                .setTitleTextColor(-11643291)
                .setDescriptionTextColor(-7301988)
                .setButtonBorderColor(-12549889)
                .setButtonTextColor(Color.WHITE)
                .setButtonColor(-12549889)
            // The native form is rendered only once its ad reports loaded. The rendered view
            // becomes the view added below, after the root is emptied.
            NativeBannerAdView.render(
                activity,
                nativeBannerAd!!,
                NativeBannerAdView.Type.HEIGHT_50,
                attributes
            ).also {
                rootView.removeAllViews()
            }
        } else {
            return false
        }
        rootView.addView(view)
        return true
    }

    override fun destroy() {
        bannerView?.destroy()
        bannerView = null

        // The native banner is unregistered before it is destroyed. Both references are then
        // nulled, so isAdMissing reports true.
        nativeBannerAd?.unregisterView()
        nativeBannerAd?.destroy()
        nativeBannerAd = null
    }

    override fun clear() {
    }
}
