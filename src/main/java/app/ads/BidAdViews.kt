package app.ads

import android.app.Activity
import android.view.ViewGroup
import nativead.NativeAdContainer

/**
 * Puts a filled bid ad on screen through its network provider: a native ad is bound into its
 * asset container, a banner is placed inline in the slot, a full-screen ad (interstitial,
 * rewarded, app-open) shows over [activity]. The win is reported when the provider showed it.
 */
object BidAdViews {

    @JvmStatic
    fun provider(ad: AbstractBidAd): AdProvider? = ad.provider()

    /** Shows [ad]; [container] is the slot of an inline ad, [nativeContainer] the asset views of a native one. */
    @JvmStatic
    fun show(ad: AbstractBidAd, activity: Activity, container: ViewGroup?, nativeContainer: NativeAdContainer?): Boolean {
        val provider = provider(ad) ?: return false
        val shown = try {
            when {
                nativeContainer != null && container != null -> {
                    container.removeAllViews()
                    if (nativeContainer.parent is ViewGroup) (nativeContainer.parent as ViewGroup).removeView(nativeContainer)
                    container.addView(nativeContainer)
                    provider.bindNative(container, nativeContainer)
                }
                container != null -> provider.showInline(activity, container)
                else -> provider.show(activity)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
        if (shown) {
            // Providers that report the show themselves (showWhenReady) already set showTime.
            if (ad.showTime <= 0L) ad.reportWin()
        } else {
            ad.onLoadFailed(-20012, "ERROR_AD_SHOW_CALL")
        }
        return shown
    }
}
