package app.factories

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.aihub.ScanProgressHolder
import app.aihub.ScanProgressListener
import app.ui.binding.TextPairBinding

/**
 * Builds a holder's lazily made object. Kind 7 is the AI "typing" row's dot animator: 1 to 3 dot
 * groups, repeating, updated through ScanProgressListener.
 */
class SharedFactory(private val kind: Int, private val binding: TextPairBinding, private val holder: ScanProgressHolder) : () -> Any {
    override fun invoke(): Any = when (kind) {
        7 -> ValueAnimator.ofInt(1, 3).apply {
            duration = 1200L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener(ScanProgressListener(holder, binding))
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
