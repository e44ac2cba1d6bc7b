package types

import android.animation.Animator
import android.animation.ObjectAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.tools.web.hi.browser.tool.AnimatorLifecycleObserver

/** Animator and Lottie helpers: animations follow their screen's lifecycle and are released with it. */
object AnimationUtils {
    /** The animator pauses with the screen, resumes with it and is cancelled when it is destroyed. */
    @JvmStatic
    fun bindLifecycle(animator: ObjectAnimator, lifecycle: Lifecycle) {
        lifecycle.addObserver(AnimatorLifecycleObserver(animator))
    }

    @JvmStatic
    fun bindToLifecycle(animator: ObjectAnimator, owner: LifecycleOwner) = bindLifecycle(animator, owner.lifecycle)

    /** Stops the animator without calling its listeners (they are removed first). */
    @JvmStatic
    fun release(animator: Animator) {
        try {
            animator.removeAllListeners()
            animator.cancel()
        } catch (ignored: Throwable) {
        }
    }

    @JvmStatic
    fun cancel(animator: Animator) = release(animator)

    @JvmStatic
    fun cancelAnimator(animator: Animator) = release(animator)

    @JvmStatic
    fun releaseWith(animator: Animator?, owner: LifecycleOwner?) {
        if (animator != null) release(animator)
    }

    /** Starts the Lottie animation unless it is already running. */
    @JvmStatic
    fun playAnimation(view: LottieAnimationView) {
        try {
            if (!view.isAnimating) view.playAnimation()
        } catch (ignored: Throwable) {
        }
    }

    @JvmStatic
    fun playLottie(view: LottieAnimationView) = playAnimation(view)

    /** Stops the Lottie animation where it is. */
    @JvmStatic
    fun stopLottie(view: LottieAnimationView) {
        try {
            view.cancelAnimation()
        } catch (ignored: Throwable) {
        }
    }

    /** Stops the Lottie animation and returns it to its first frame. */
    @JvmStatic
    fun resetAnimation(view: LottieAnimationView) {
        try {
            view.cancelAnimation()
            view.progress = 0f
        } catch (ignored: Throwable) {
        }
    }
}
