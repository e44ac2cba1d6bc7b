package app.news

import android.view.View
import androidx.core.view.isVisible
import app.ads.AbstractBidAd
import app.ads2.AdEventListener
import kotlin.jvm.internal.Ref

/**
 * Told by AdManager about the native ad a news row asked for: the row's ad container and privacy
 * view show while the row holds an ad ([resultAd]) and hide when the ad failed or was closed.
 * [kind] is the caller's dispatch kind.
 */
class AdResult(
    private val resultAd: Ref.ObjectRef<AbstractBidAd?>,
    private val container: View,
    private val privacyView: View,
    private val kind: Int
) : AdEventListener {
    override fun onAdLoaded() {
        val shown = resultAd.element != null
        container.isVisible = shown
        privacyView.isVisible = shown
    }

    override fun onAdFailed() {
        if (resultAd.element == null) {
            container.isVisible = false
            privacyView.isVisible = false
        }
    }

    override fun onAdClose() {
        container.isVisible = false
        privacyView.isVisible = false
    }
}
