/*
 * Draws a progress ring on an image view: a full track circle, plus a round-capped arc that starts
 * at twelve o'clock and sweeps clockwise in proportion to a 0–100 percentage. onSizeChanged
 * derives the radius, centre and arc bounds from the smaller side, and onDraw depends on those
 * values having been set first.
 */
package com.tools.web.hi.browser.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.tools.web.hi.browser.R
import kotlin.math.min
import app.media2.DimensionUtils

/**
 * 自定义百分比进度圆
 */
class ProgressCircle(context: Context?, attrs: AttributeSet?) : AppCompatImageView(context!!, attrs) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    //画笔宽度
    private val strokeWidth = DimensionUtils.dpToPx(3f)
    private var radius = 0
    private var arcBounds: RectF? = null
    /**
     * Holds a colour resource id, not a colour value; it is resolved through resources.getColor.
     */
    private var progressColor = R.color.progress_accent
    private var sweepAngle=0f

    //起始角度 从12点开始
    private val startAngle = -90f
    private var centerX = 0
    private var centerY = 0

    init {
        trackPaint.setColor(resources.getColor(R.color.progress_track))
        trackPaint.setStrokeWidth(strokeWidth.toFloat())
        trackPaint.setStyle(Paint.Style.STROKE)
        progressPaint.setColor(resources.getColor(progressColor))
        progressPaint.setStrokeWidth(strokeWidth.toFloat())
        progressPaint.setStyle(Paint.Style.STROKE)
        progressPaint.setStrokeCap(Paint.Cap.ROUND)
    }

    fun setProgress(progress: Float) {
        // Example: 25 gives 90 degrees and 100 gives a full 360. postInvalidate allows calls from
        // any thread.
        sweepAngle = (360 * progress / 100)
        postInvalidate()
    }

    fun setProgressColor(colorInf: Int) {
        progressColor = colorInf
        progressPaint.setColor(resources.getColor(progressColor))
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制背景圆环
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), (radius - strokeWidth / 2).toFloat(), trackPaint)
        // 绘制进度圆弧
        canvas.drawArc(arcBounds!!, startAngle, sweepAngle, false, progressPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 计算圆环半径
        val minSize = min(w, h)
        // Example: w 100, h 80 and stroke 8 give minSize 80, radius 40 − 4 = 36 and centre (40,
        // 40). The centre comes from minSize, so a non-square view draws the ring toward its
        // top-left.
        radius = minSize / 2 - strokeWidth / 2
        // 圆心坐标
        centerX = minSize / 2
        centerY = minSize / 2
        // 圆弧所在矩形边界
        arcBounds = RectF(
            (centerX - radius + strokeWidth / 2).toFloat(),
            (centerY - radius + strokeWidth / 2).toFloat(), (centerX + radius - strokeWidth / 2).toFloat(),
            (centerY + radius - strokeWidth / 2).toFloat()
        )
    }
}
