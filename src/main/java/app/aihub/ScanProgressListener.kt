package app.aihub

import android.animation.ValueAnimator
import app.ui.binding.TextPairBinding
import com.tools.web.hi.browser.R

class ScanProgressListener(
    private val owner: ScanProgressHolder,
    private val binding: TextPairBinding,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Switch the hint text once more than five seconds have passed since binding
        if (System.currentTimeMillis() - owner.lastUpdateTime > 5000L) {
            // Past the threshold, this runs on every frame. The timer restarts only when the
            // holder resets lastUpdateTime on bind.
            binding.secondText.setText(R.string.scan_still_working)
        }
        val v = animation.animatedValue
        // The animated value must be an Int. For example, 2 gives "......", six dots.
        val count = v as Int
        binding.firstText.setText("...".repeat(count))
    }
}
