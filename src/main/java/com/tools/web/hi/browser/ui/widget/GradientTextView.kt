/*
 * Text view whose text can be painted with a two-colour horizontal linear gradient spanning its
 * current width, over a white base text colour. applyGradient does nothing at width 0, so it must
 * run after layout, and again after a width change, because the shader is built for a single
 * width.
 */
package com.tools.web.hi.browser.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs, 0) {

    init {
        setTextColor(Color.WHITE)
    }

    companion object {
        fun applyGradient(view: GradientTextView) {
            val width = view.width
            if (width > 0) {
                val shader = LinearGradient(
                    0f, 0f, width.toFloat(), 0f,
                    intArrayOf(0xFF0571ED.toInt(), 0xFFC419EA.toInt()),
                    null, Shader.TileMode.CLAMP
                )
                view.paint.shader = shader
                view.invalidate()
            }
        }
    }
}
