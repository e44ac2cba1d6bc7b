/*
 * Draws an air-quality scale: four horizontal gradient segments across the view's width, with a
 * round marker whose position follows progress. The drawing is cached in a bitmap. onDraw rebuilds
 * that bitmap only when dataReady is set and needsRedraw is true (onSizeChanged sets it);
 * otherwise it just copies the last bitmap. So any change to progress or indicatorColor shows only
 * if needsRedraw is also set and the view is invalidated.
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
import androidx.core.content.ContextCompat as ColorRes
import com.tools.web.hi.browser.R
import xl.CoroutineLauncher

class WeatherAqiView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Fraction of the track, where 0 puts the marker at the left end and 1 at the right end;
     * values outside that range push it past the ends.
     */
    var progress = 0f
    val maxValue = 250
    val defaultValue = 50f
    /**
     * ARGB color int that fills the marker.
     */
    var indicatorColor = 0

    /**
     * Until this is set, onDraw never builds the bitmap and so draws nothing.
     */
    var dataReady = false
    var cacheWidth = 0
    var cacheHeight = 0
    var needsRedraw = true
    lateinit var mCacheBitMap: Bitmap

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The new size is stored for the bitmap and forces a rebuild, so the cache matches the
        // view.
        cacheWidth = w
        cacheHeight = h
        needsRedraw = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            val circleRadius = CoroutineLauncher.dp(4)
            val strokeWidth = CoroutineLauncher.dp(2)
            // rMax is how far the marker reaches from its center: the ring's radius (circleRadius
            // + strokeWidth / 2) plus half of its stroke width.
            val rMax = circleRadius + strokeWidth

            // Cached path: before the first rebuild there is no bitmap, so nothing is drawn.
            if (!dataReady || !needsRedraw) {
                if (this::mCacheBitMap.isInitialized) {
                    canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
                }
            } else {
                // A zero width or height makes createBitmap throw; the catch below logs it and
                // nothing is drawn for that frame.
                val bitmap = Bitmap.createBitmap(cacheWidth, cacheHeight, Bitmap.Config.ARGB_8888)
                mCacheBitMap = bitmap
                bitmap.eraseColor(Color.TRANSPARENT)
                val bitmapCanvas = Canvas(mCacheBitMap)
                val zones = 4
                val width = cacheWidth.toDouble()
                val segW = width / zones.toDouble()
                val arc = CoroutineLauncher.dp(5)

                // Four gradient segments; only the outer ends are rounded
                for (i in 0 until zones) {
                    val colorStartIdArr = when (i) {
                        0 -> intArrayOf(R.color.aqi_good)
                        1 -> intArrayOf(R.color.aqi_moderate)
                        2 -> intArrayOf(R.color.aqi_poor)
                        else -> intArrayOf(R.color.aqi_unhealthy)
                    }
                    val colorEndID: IntArray
                    // Each segment ends in the color the next one starts with, so the four
                    // segments blend into one continuous scale.
                    colorEndID = when (i) {
                        0 -> intArrayOf(R.color.aqi_moderate)
                        1 -> intArrayOf(R.color.aqi_poor)
                        2 -> intArrayOf(R.color.aqi_unhealthy)
                        else -> intArrayOf(R.color.aqi_hazardous)
                    }

                    // Radius pairs run top-left, top-right, bottom-right, bottom-left, so the
                    // first segment rounds its left corners and the last one its right corners.
                    val drawRoundRect = when (i) {
                        0 -> floatArrayOf(
                            arc, arc,
                            0f, 0f,
                            0f, 0f,
                            arc, arc
                        )
                        zones - 1 -> floatArrayOf(
                            0f, 0f,
                            arc, arc,
                            arc, arc,
                            0f, 0f
                        )
                        else -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                    }
                    val paint = Paint()
                    val indicatorHeight = CoroutineLauncher.dp(4)
                    val segmentMargin = CoroutineLauncher.dp(4)
                    // Each segment takes a quarter of the width and spans from indicatorHeight
                    // above the vertical center to segmentMargin below it.
                    val arcRect = RectF(
                        (i * segW).toFloat(),
                        (((cacheHeight / 2.0) - indicatorHeight).toFloat()),
                        ((i + 1) * segW).toFloat(),
                        (((cacheHeight / 2.0) + segmentMargin).toFloat())
                    )
                    paint.shader = LinearGradient(
                        arcRect.left, arcRect.centerY(),
                        arcRect.right, arcRect.centerY(),
                        ColorRes.getColor(context, colorStartIdArr.get(0)),
                        ColorRes.getColor(context, colorEndID[0]),
                        Shader.TileMode.CLAMP
                    )
                    val arcPath = Path()
                    arcPath.addRoundRect(arcRect, drawRoundRect, Path.Direction.CW)
                    bitmapCanvas.drawPath(arcPath, paint)
                }
                // Worked example: width 400, with dp(4) = 8 and dp(2) = 4 so rMax = 12. Progress
                // 0.5 gives x = (400 − 24) × 0.5 + 12 = 200, progress 0 gives 12 and progress 1
                // gives 388, which keeps the whole marker inside the view.
                val indicatorCircleY = (cacheWidth - rMax * 2) * progress + rMax
                val paint = Paint()
                paint.color = indicatorColor
                paint.style = Paint.Style.FILL
                paint.isAntiAlias = true
                val strokePaint = Paint()
                strokePaint.color = ColorRes.getColor(context, R.color.aqi_stroke)
                strokePaint.style = Paint.Style.STROKE
                strokePaint.strokeWidth = CoroutineLauncher.dp(2)
                strokePaint.isAntiAlias = true
                val cY = (cacheHeight / 2.0).toFloat()
                bitmapCanvas.drawCircle(indicatorCircleY, cY, circleRadius, paint)
                // The ring is drawn half a stroke outside the filled dot, so it surrounds the dot
                // without covering it.
                bitmapCanvas.drawCircle(indicatorCircleY, cY, circleRadius + strokeWidth / 2, strokePaint)
                canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
                needsRedraw = false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
