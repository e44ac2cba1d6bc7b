package app.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import permission.PermissionCallback

/** What a guide prompt points at: the [target] view and the hint [text] shown beside it. */
class GuideSpec(val target: View, val text: CharSequence)

/**
 * A one-time guide prompt over an activity: the screen is dimmed except for the target view, the
 * hint is shown below (or above) it, and the user's tap is reported to the [listener]: on the
 * target onAlwaysAllow, a long press on it onAllow, elsewhere onDeny. The prompt closes through
 * [setGranted] (or [dismiss]).
 */
@SuppressLint("ViewConstructor")
class GuideOverlay(
    context: Context,
    private val spec: GuideSpec,
    private val listener: GuideListener
) : FrameLayout(context), PermissionCallback {

    private val dimPaint = Paint().apply { color = Color.argb(0xB3, 0, 0, 0) }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val targetRect = Rect()
    private val hint = TextView(context).apply {
        text = spec.text
        setTextColor(Color.WHITE)
        textSize = 15f
        gravity = Gravity.CENTER
    }
    private var longPressed = false
    private var closed = false

    private val longPress = Runnable {
        longPressed = true
        listener.onAllow()
    }

    init {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isClickable = true
        addView(hint, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Whether the prompt is on screen. */
    val isShowing: Boolean
        get() = !closed && parent != null

    /** Puts the prompt over [activity]'s content. */
    fun showOn(activity: Activity) {
        val root = activity.window.decorView as ViewGroup
        root.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun setGranted(granted: Boolean) = dismiss()

    /** Removes the prompt; the listener hears onDismiss only when nobody answered it. */
    fun dismiss(answered: Boolean = true) {
        if (closed) return
        closed = true
        removeCallbacks(longPress)
        (parent as? ViewGroup)?.removeView(this)
        if (!answered) listener.onDismiss()
    }

    private fun locateTarget() {
        val location = IntArray(2)
        val own = IntArray(2)
        spec.target.getLocationInWindow(location)
        getLocationInWindow(own)
        val left = location[0] - own[0]
        val top = location[1] - own[1]
        targetRect.set(left, top, left + spec.target.width, top + spec.target.height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        locateTarget()
        val hintWidth = hint.measuredWidth
        val hintHeight = hint.measuredHeight
        val x = (targetRect.centerX() - hintWidth / 2).coerceIn(0, maxOf(0, width - hintWidth))
        // The hint goes under the target, or above it when the target sits in the lower half.
        val y = if (targetRect.centerY() > height / 2) targetRect.top - hintHeight - 24 else targetRect.bottom + 24
        hint.layout(x, y, x + hintWidth, y + hintHeight)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        val pad = 12f
        canvas.drawRoundRect(
            RectF(targetRect.left - pad, targetRect.top - pad, targetRect.right + pad, targetRect.bottom + pad),
            24f, 24f, clearPaint
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val onTarget = targetRect.contains(event.x.toInt(), event.y.toInt())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                longPressed = false
                if (onTarget) postDelayed(longPress, android.view.ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_UP -> {
                removeCallbacks(longPress)
                if (!longPressed) {
                    if (onTarget) listener.onAlwaysAllow(this) else listener.onDeny(this)
                }
            }
            MotionEvent.ACTION_CANCEL -> removeCallbacks(longPress)
        }
        return true
    }
}
