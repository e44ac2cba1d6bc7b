/*
 * View holder that shows a scan-in-progress hint while it is bound. It starts a lazily created
 * animator on bind and cancels it on recycle.
 */
package app.aihub

import android.animation.ValueAnimator
import app.factories.SharedFactory
import app.translate2.ItemHolderBase
import app.ui.binding.TextPairBinding
import com.tools.web.hi.browser.R

class ScanProgressHolder(pairBinding: TextPairBinding) : ItemHolderBase(pairBinding) {
    /**
     * Reset on each bind. ScanProgressListener compares the current time against it and switches
     * the hint after five seconds.
     */
    var lastUpdateTime: Long = System.currentTimeMillis()
    private val progressAnimator = lazy(SharedFactory(7, pairBinding, this))

    override fun onRecycle() {
        (progressAnimator.value as ValueAnimator).cancel()
    }

    override fun bind(item: Any?) {
        lastUpdateTime = System.currentTimeMillis()
        (binding as TextPairBinding).secondText.setText(R.string.scan_in_progress)
        (progressAnimator.value as ValueAnimator).start()
    }
}
