package app.binding.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ads.AbstractBidAd
import app.ads2.AdEventListener
import app.lifecycle2.AdItemViewHolder
import app.lifecycle2.BaseAdItem
import kotlin.jvm.internal.Ref

/**
 * Told by AdManager about the native ad a list's ad row ([holder], bound to [item] at [position]) asked for. An ad
 * that loads after the ask (none was ready, [inserted] holds none) is placed by the row asking again, if it still
 * shows that item; a failed load with nothing placed, or the placed ad's close, hides the row's ad container and
 * its subscribe strip and clears the row's state.
 */
class NativeAdListener(
    private val inserted: Ref.ObjectRef<AbstractBidAd?>,
    private val item: Any,
    private val position: Int,
    private val adParent: ViewGroup,
    private val adSub: ViewGroup?,
    private val holder: AdItemViewHolder
) : AdEventListener {

    override fun onAdLoaded() {
        if (inserted.element != null || holder.bindingAdapterPosition != position) return
        (item as BaseAdItem).loading = false
        holder.onEvent(item)
    }

    override fun onAdFailed() {
        if (inserted.element == null) hide()
    }

    override fun onAdClose() {
        (item as BaseAdItem).viewModelRef = null
        hide()
    }

    private fun hide() {
        adParent.isVisible = false
        adSub?.isVisible = false
        (item as BaseAdItem).loading = false
        holder.updateLoadingState(false)
    }
}
