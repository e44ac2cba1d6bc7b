/*
 * Draws three filled rings that share one phase, each offset by a third of a cycle, so each ring
 * grows from 35% to 100% of the half-size while its alpha drops from 120 to 0. Every drawn frame
 * moves the phase on and asks for the next frame, but only while the view is visible and attached.
 */
package com.tools.web.hi.browser.ui.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The "listening" ripple behind the microphone: rings spread out from the centre and fade while
 * the view is shown.
 */
class SpreadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF4C7DFF.toInt() }
    private var phase = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val max = minOf(cx, cy)
        // Before layout, or at zero size, nothing is drawn and no next frame is requested.
        if (max <= 0f) return
        for (i in 0 until RINGS) {
            // Example: at phase 0.9, ring 1 gets f ≈ 0.233, so its radius is about 0.50 of max and
            // its alpha is 92.
            val f = (phase + i.toFloat() / RINGS) % 1f
            paint.alpha = ((1f - f) * 120).toInt()
            canvas.drawCircle(cx, cy, max * (0.35f + 0.65f * f), paint)
        }
        // Once hidden or detached the loop stops, and it starts again only when something else
        // invalidates the view.
        if (visibility == VISIBLE && isAttachedToWindow) {
            phase = (phase + 0.01f) % 1f
            postInvalidateOnAnimation()
        }
    }

    private companion object {
        const val RINGS = 3
    }
}
