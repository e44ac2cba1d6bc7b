package focus

import android.animation.Animator
import android.view.View
import app.ui.binding.FocusFragmentBinding

/**
 * Swaps the flash button and the scan-line container when an animation
 * ends and starts the next animator, as long as the activity is still
 * alive. Mode 0 shows the scan-line container and starts the flash
 * animator; any other mode shows the flash button and starts the
 * scan-line animator.
 */
class AnimationToggleListener(
    val host: QrScanActivity,
    val binding: FocusFragmentBinding,
    val mode: Int,
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                // The end callback may arrive while the activity is closing; the swap and restart
                // are skipped then.
                if (host.isDestroyed || host.isFinishing) return
                binding.flashOpenButton.visibility = View.GONE
                binding.scanMoveContainer.visibility = View.VISIBLE
                // A null animator still swaps the views but ends the cycle.
                host.flashAnimator?.start()
            }
            else -> {
                if (host.isDestroyed || host.isFinishing) return
                binding.scanMoveContainer.visibility = View.GONE
                binding.flashOpenButton.visibility = View.VISIBLE
                host.scanLineAnimator?.start()
            }
        }
    }

    /**
     * Cancelling never swaps views or starts the next animator.
     */
    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit
}
