/*
 * Coroutine body that shows the banner of a TradPlusBannerAdapter and adds it to the given
 * container at full width, with a height of bannerHeight in density-independent pixels converted
 * to pixels.
 */
package app.ads

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope

class BannerShowCoroutine(
    val bannerAd: TradPlusBannerAdapter,
    val container: ViewGroup
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Detach the banner from any previous parent before showing it in the container
        if (bannerAd.banner?.parent is ViewGroup) {
            (bannerAd.banner?.parent as ViewGroup).removeView(bannerAd.banner)
        }
        bannerAd.banner?.showAd()
        val banner = bannerAd.banner
        // The height uses the system display metrics, so a bannerHeight of 50 on a screen with
        // density 2.0 becomes 100 px.
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                bannerAd.bannerHeight.toFloat(),
                Resources.getSystem().displayMetrics
            ).toInt()
        )
        container.addView(banner, params)
    }
}
