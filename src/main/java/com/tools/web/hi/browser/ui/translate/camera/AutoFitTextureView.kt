/*
 * Measures the view to the largest size with the ratioWidth:ratioHeight aspect that fits the
 * offered size. While either part is zero, it takes the offered size.
 */
package com.tools.web.hi.browser.ui.translate.camera

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

/** The camera preview: a TextureView measured to the preview's aspect ratio (ratioWidth:ratioHeight). */
class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : TextureView(context, attrs, defStyle) {

    /**
     * Setting these does not request a layout, so new values apply at the next measure pass.
     */
    var ratioWidth = 0
    var ratioHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height)
        } else if (width < height * ratioWidth / ratioHeight) {
            setMeasuredDimension(width, width * ratioHeight / ratioWidth)
        } else {
            setMeasuredDimension(height * ratioWidth / ratioHeight, height)
        }
    }
}
