/*
 * Draws a thin rounded bar across the middle of the view: a grey full-width track, then a filled
 * segment whose ends are the trend's latitude and longitude times the view width, painted with a
 * green-to-yellow-to-red gradient. onSizeChanged stores the size and marks the picture stale.
 * onDraw then renders once into an off-screen bitmap and after that only copies the bitmap to the
 * screen until needsRedraw is set again.
 */
package com.tools.web.hi.browser.ui.weather

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat as ResourceColors
import xl.CoroutineLauncher
import app.weather2.WeatherInfo
import com.tools.web.hi.browser.R

class WeatherLineView : View {
    /**
     * State shared by onDraw and onSizeChanged. A new trend shows only after needsRedraw is set to
     * true, since onDraw otherwise copies the old bitmap.
     */
    var cachedBitmap: Bitmap? = null
    var viewHeight = 0
    var viewWidth = 0
    var needsRedraw: Boolean = true
    var trend: WeatherInfo? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun drawTrend(centerY: Float, width: Float, canvas: Canvas, weatherTrend: WeatherInfo) {
        val shader = Paint()
        // Half the bar's height. The bar spans centerY minus and plus this value, so corner radii
        // of this size give fully round ends.
        val cornerRadii = CoroutineLauncher.dpToPx(2)
        val corners =
            floatArrayOf(cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii)

        val backgroundPaint =
            Paint()
        backgroundPaint.color = ResourceColors.getColor(context, R.color.divider_line_light)

        val top = centerY - cornerRadii
        val bottom = centerY + cornerRadii

        val backgroundRect =
            RectF(0f, top, width, bottom)
        val backgroundPath = Path()
        backgroundPath.addRoundRect(backgroundRect, corners, Path.Direction.CW)
        canvas.drawPath(backgroundPath, backgroundPaint)

        // The filled part spans the given fractions of the view width
        val progress = RectF(
            (weatherTrend.latitude * viewWidth).toFloat() + 0f,
            top,
            (weatherTrend.longitude * viewWidth).toFloat() + 0f,
            bottom
        )

        // The gradient runs from x = 0 to width rather than across the segment, so the segment's
        // colours depend on where it sits. With width 500, latitude 0.2 and longitude 0.7, the
        // segment covers 100 to 350. With the three colours evenly spaced (null positions), it
        // runs from between green and yellow, through yellow at 250, to between yellow and red.
        shader.setShader(
            LinearGradient(
                0f, progress.centerY(),
                width, progress.centerY(),
                intArrayOf(
                    ResourceColors.getColor(context, R.color.green),
                    ResourceColors.getColor(context, R.color.yellow),
                    ResourceColors.getColor(context, R.color.red)
                ),
                null,
                Shader.TileMode.CLAMP
            )
        )

        val progressPath = Path()
        progressPath.addRoundRect(progress, corners, Path.Direction.CW)
        canvas.drawPath(progressPath, shader)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both sizes stay zero until the first onSizeChanged, and Bitmap.createBitmap rejects zero
        // dimensions.
        if (viewWidth == 0 || viewHeight == 0) return

        try {
            // Render once into a cached bitmap, then reuse it on later draws
            if (needsRedraw) {
                cachedBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
                if (cachedBitmap == null) return

                cachedBitmap!!.eraseColor(Color.TRANSPARENT)

                val bitmapCanvas = Canvas(cachedBitmap!!)
                val weatherTrend = trend
                if (weatherTrend != null) {
                    drawTrend(viewHeight / 2f, viewWidth.toFloat(), bitmapCanvas, weatherTrend)
                }
                // The fresh bitmap is also drawn in this same pass, so the frame after a size
                // change is not blank.
                canvas.drawBitmap(cachedBitmap!!, 0f, 0f, null)
                needsRedraw = false
            } else if (cachedBitmap != null) {
                canvas.drawBitmap(cachedBitmap!!, 0f, 0f, null)
            }
        } catch (e: Throwable) {
            // Failures are only logged. If one happens before needsRedraw is cleared, the next
            // draw renders again.
            e.printStackTrace()
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(w, h, oldWidth, oldHeight)
        // This records the size and asks for a new bitmap of that size on the next draw.
        viewWidth = w
        viewHeight = h
        needsRedraw = true
    }
}
