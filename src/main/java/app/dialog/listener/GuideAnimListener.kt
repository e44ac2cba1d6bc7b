/*
 * Animator listener for the download guide lotties that, when an animation ends with kind 0 or 1,
 * fades out and hides its view unless the guide activity is already destroyed. The start, repeat
 * and cancel callbacks do nothing for any kind, and any other kind also does nothing at the end.
 */
package app.dialog.listener

import android.animation.Animator
import xl.CoroutineLauncher
import com.airbnb.lottie.LottieAnimationView
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity
import types.AnimUtils

class GuideAnimListener : Animator.AnimatorListener {

    /**
     * Set only by the constructor shown, from its kind argument; values other than 0 or 1 make
     * every callback a no-op.
     */
    val kind: Int      // 0 and 1: guide lottie listeners, 2: progress drawable listener
    val owner: Any     // the guide activity, or the drawable's state for kind 2
    val target: Any    // the lottie view, or the drawable for kind 2

    constructor(activity: DownloadGuideActivity, view: LottieAnimationView, kind: Int) {
        this.kind = kind
        this.owner = activity
        this.target = view
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0, 1 -> { /* nothing */ }
            else -> { /* nothing */ }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                // The destroyed check keeps the fade and hide off the views of a finished
                // activity; both casts rely on this listener having been built by the constructor
                // shown.
                if (!(owner as DownloadGuideActivity).isActivityDestroyed) {
                    val v = target as LottieAnimationView
                    AnimUtils.fadeOut(v)
                    CoroutineLauncher.hide(v)
                }
            }
            1 -> {
                if (!(owner as DownloadGuideActivity).isActivityDestroyed) {
                    val v = target as LottieAnimationView
                    AnimUtils.fadeOut(v)
                    CoroutineLauncher.hide(v)
                }
            }
            else -> { /* nothing */ }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            0, 1 -> { /* nothing */ }
            else -> { /* nothing */ }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0, 1 -> { /* nothing */ }
            else -> { /* nothing */ }
        }
    }
}
