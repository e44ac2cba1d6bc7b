/*
 * Forwards each frame of a ValueAnimator to one of three targets chosen by kind. Kind 0 writes the
 * frame's value into a media3 DefaultTimeBar and redraws it. Kind 1 refreshes a
 * VectorAnimationDrawable, either by invalidating it or by pushing progress to its composite
 * layer. Any other kind passes the value to the InitActivity view model as progress.
 */
package app.ui

import android.animation.ValueAnimator
import androidx.media3.ui.DefaultTimeBar
import app.animation.AsyncUpdateMode
import app.animation.VectorAnimationDrawable
import com.tools.web.hi.browser.ui.init.InitActivity
import com.tools.web.hi.browser.ui.init.InitViewModel

/**
 * 通用动画数值更新监听器。
 *
 * 按 kind 把动画当前值转发到进度条、动画 drawable 或启动页进度上。
 */
class MultiAnimatorUpdateListener(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 0) {
            val timeBar = target as DefaultTimeBar
            // Kind 0 expects the animator to produce Float values; any other type fails the cast.
            timeBar.b0 = animation.animatedValue as Float
            timeBar.invalidate(timeBar.n)
            return
        }
        if (kind == 1) {
            val drawable = target as VectorAnimationDrawable
            val state = drawable.updateMode
            // A null updateMode counts as AUTOMATIC, so only an explicit ENABLED takes the
            // invalidate-only path.
            if ((state ?: AsyncUpdateMode.AUTOMATIC) == AsyncUpdateMode.ENABLED) {
                drawable.invalidateSelf()
                return
            }
            val listener = drawable.compositeLayer
            // Progress comes from the drawable's own frameAnimator, not from the animation passed
            // in; a null compositeLayer skips the update.
            listener?.setProgress(drawable.frameAnimator.animatedValueAbsolute())
            return
        }

        // Every kind other than 0 and 1 lands here, and the animator must yield Int values for the
        // cast below.
        val activity = target as InitActivity
        val progress = animation.animatedValue as Int
        (activity.getViewModel() as InitViewModel).updateProgress(progress)
    }
}
