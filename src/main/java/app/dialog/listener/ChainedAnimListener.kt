package app.dialog.listener

import android.animation.Animator
import xl.CoroutineLauncher
import com.airbnb.lottie.LottieAnimationView
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity
import types.AnimUtils

/**
 * Listener used when the first lottie animation (lottie_click) finishes.
 * It fades out and hides the first lottie, shows the second lottie,
 * registers a [GuideAnimListener] on it and starts it.
 */
class ChainedAnimListener(
    val activity: DownloadGuideActivity,
    val lottieClickView: LottieAnimationView,
    val nextLottieView: LottieAnimationView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // no-op
    }

    /**
     * This runs only on end, not on cancel, so a cancelled first lottie never reveals the second
     * one.
     */
    override fun onAnimationEnd(animation: Animator) {
        // if activity destroyed, do nothing
        if (activity.isActivityDestroyed) return

        // fade out the first lottie and hide, then show second lottie and start it
        AnimUtils.fadeOut(lottieClickView)
        CoroutineLauncher.hide(lottieClickView)
        CoroutineLauncher.show(nextLottieView)

        // The kind 0 listener is registered before playback starts, so the end of the second
        // lottie is always seen and that lottie fades and hides. Errors from starting playback are
        // swallowed so the page stays usable.
        nextLottieView.removeAllAnimatorListeners()
        nextLottieView.addAnimatorListener(GuideAnimListener(activity, nextLottieView, 0))
        try {
            nextLottieView.playAnimation()
        } catch (t: Throwable) {
            // ignore
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }
}
