package com.tools.web.hi.browser.ui.translate.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.news.sync.TranslatedBlock

/**
 * The camera translation result: the picture, fitted to the view, with each translated block
 * (TranslatedBlock, in picture coordinates) drawn over its text. A tap on a block hands it to the
 * touch-label callback; [bmp] gives the picture with the translations drawn in, for saving.
 */
class NoteImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var bitmap: Bitmap? = null
    var bitmapWidth = 0
    var bitmapHeight = 0
    val notes = ArrayList<Any?>()
    private var selectedNote: Any? = null
    private var touchLabelCallback: ((Any?) -> Unit)? = null
    private val imageMatrix = Matrix()
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xEEFFFFFF.toInt() }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF4C7DFF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    /** The view's width once laid out (0 before). */
    val viewWidth: Int get() = width

    /** The picture with the translations drawn in; setting it shows a new picture. */
    var bmp: Bitmap?
        get() {
            val source = bitmap ?: return null
            val out = source.copy(Bitmap.Config.ARGB_8888, true)
            drawNotes(Canvas(out))
            return out
        }
        set(value) {
            bitmap = value
            bitmapWidth = value?.width ?: 0
            bitmapHeight = value?.height ?: 0
            if (value == null) notes.clear()
            fitImage()
        }

    fun setSelected(note: Any?) {
        selectedNote = note
        invalidate()
    }

    fun setTouchLabelCallback(callback: (Any?) -> Unit) {
        touchLabelCallback = callback
    }

    /** Scales the picture to fit the view, centred. */
    fun fitImage() {
        imageMatrix.reset()
        if (bitmapWidth > 0 && bitmapHeight > 0 && width > 0 && height > 0) {
            val scale = minOf(width.toFloat() / bitmapWidth, height.toFloat() / bitmapHeight)
            imageMatrix.postScale(scale, scale)
            imageMatrix.postTranslate((width - bitmapWidth * scale) / 2f, (height - bitmapHeight * scale) / 2f)
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        canvas.save()
        canvas.concat(imageMatrix)
        canvas.drawBitmap(source, 0f, 0f, null)
        drawNotes(canvas)
        canvas.restore()
    }

    /** Draws each block's translation over its box, in picture coordinates. */
    private fun drawNotes(canvas: Canvas) {
        for (note in notes) {
            val block = note as? TranslatedBlock ?: continue
            canvas.drawRect(block.rect, boxPaint)
            if (note === selectedNote) canvas.drawRect(block.rect, selectedPaint)
            canvas.save()
            canvas.translate(block.rect.left, block.rect.top)
            block.statusLayoutDst.draw(canvas)
            canvas.restore()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return true
        val inverse = Matrix()
        if (!imageMatrix.invert(inverse)) return true
        val point = floatArrayOf(event.x, event.y)
        inverse.mapPoints(point)
        val hit = notes.firstOrNull { (it as? TranslatedBlock)?.rect?.contains(point[0], point[1]) == true }
        if (hit != null) {
            setSelected(hit)
            touchLabelCallback?.invoke(hit)
        }
        return true
    }

    private fun RectF.contains(x: Float, y: Float): Boolean = x >= left && x < right && y >= top && y < bottom
}
