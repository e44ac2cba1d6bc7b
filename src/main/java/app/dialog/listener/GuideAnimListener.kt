package app.dialog.listener

import android.animation.Animator
import xl.CoroutineLauncher
import com.airbnb.lottie.LottieAnimationView
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity
import types.AnimUtils

/**
 * One listener class serves three roles chosen by kind. Owner and target are cast per kind, so a
 * mismatched pair fails with a ClassCastException on the first callback that casts them.
 */
class GuideAnimListener : Animator.AnimatorListener {

    val kind: Int      // 0 and 1: guide lottie listeners, 2: progress drawable listener
    val owner: Any     // the guide activity, or the drawable's state for kind 2
    val target: Any    // the lottie view, or the drawable for kind 2

    constructor(activity: DownloadGuideActivity, view: LottieAnimationView, kind: Int) {
        this.kind = kind
        this.owner = activity
        this.target = view
    }

    constructor(anim: o5.d_2, ctx: o5.c_2) {
        this.kind = 2
        this.owner = ctx
        this.target = anim
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0, 1 -> { /* nothing */ }
            else -> (target as o5.d_2).x = 0.0f
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                // The destroyed check keeps the fade and hide from touching views of an activity
                // that has already been torn down.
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
            else -> {
                val cloud = target as o5.d_2
                val state = owner as o5.c_2

                cloud.a(1.0f, state, true)

                // keep the current values as the new starting ones and move to the next entry
                state.k = state.e
                state.l = state.f
                state.m = state.g
                // The modulo keeps the index within 0 to size - 1, so with 4 entries index 3 wraps
                // to 0. An empty state.i throws ArithmeticException here.
                state.a((state.j + 1) % state.i.size)

                // When y is set, the animation restarts once with a fixed duration and the flag is
                // cleared. Otherwise x counts repeats since the last start, because
                // onAnimationStart resets it to 0.
                if (cloud.y) {
                    cloud.y = false
                    animation.cancel()
                    animation.duration = 1332L
                    animation.start()
                    if (state.n) state.n = false
                } else {
                    cloud.x += 1.0f
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0, 1 -> { /* nothing */ }
            else -> { /* nothing */ }
        }
    }
}
