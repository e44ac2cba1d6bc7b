/*
 * Lets the user drag one child view (dragView) inside this RelativeLayout by moving a finger over
 * another child (touchView); both are chosen by attribute and default to R.id.tv_character.
 * dispatchTouchEvent records the start point of every gesture, and onInterceptTouchEvent takes
 * over the gesture once a move over touchView passes the touch slop. onTouchEvent then moves
 * dragView by translation, held within this layout's bounds. On up or cancel, snapToEdge starts a
 * Scroller toward the nearer side edge, and computeScroll applies it frame by frame.
 */
package com.tools.web.hi.browser.ui.widget

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import android.widget.Scroller
import com.tools.web.hi.browser.R
import kotlin.math.abs

class DragViewLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
        /**
         * True once a move over touchView passes the slop; reset on every down in
         * dispatchTouchEvent. It decides whether onTouchEvent keeps consuming the stream.
         */
        private var dragging = false
        /**
         * downX/downY hold the gesture start for the total-distance slop check; lastX/lastY hold
         * the previous sample for per-move deltas.
         */
        private var downX = 0f
        private var downY = 0f
        private var lastX = 0f
        private var lastY = 0f
        /**
         * Checked before intercepting and when choosing onTouchEvent's return value.
         */
        var canSlide = true

        private val config by lazy { ViewConfiguration.get(context) }
        private val scroller: Scroller = Scroller(context)

        //最小移动距离，高于这个值可以认为是要进行拖动操作
        private val touchSlop by lazy { config.scaledTouchSlop.toDouble() }
        private var dragViewId = R.id.tv_character
        private var touchViewId = R.id.tv_character

        /**
         * Looked up lazily so the search runs after inflation has added the children and after
         * init has read the ids from attributes.
         */
        private val dragView by lazy {
            findViewById<View>(dragViewId)
        }

        private val touchView by lazy {
            findViewById<View>(touchViewId)
        }

        init {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.DragViewLayout,
                0, 0
            ).apply {
                // Index 0 selects the dragged view and index 1 the touch area; a missing attribute
                // keeps the default id.
                dragViewId = getResourceId(0, dragViewId)
                touchViewId = getResourceId(1, touchViewId)
                recycle()
            }
        }

        companion object {
            /**
             * Subtracts the parent's window location from the view's own, giving a position
             * relative to the parent that includes any translation. Example: view at (300, 500)
             * and parent at (0, 200) gives (300, 300).
             */
            fun getPositionInParent(view: View): Point {
                val location = IntArray(2)
                view.getLocationInWindow(location)

                val parent: View? = view.parent as View?
                if (parent != null) {
                    val parentLocation = IntArray(2)
                    parent.getLocationInWindow(parentLocation)
                    // 减去父控件的坐标
                    location[0] = location[0] - parentLocation[0]
                    location[1] = location[1] - parentLocation[1]
                }

                return Point(location[0], location[1])
            }

        }

        /**
         * Example: layout width 1000, view width 100 at x 700. Then right is 800 and the centre is
         * 750, which is past the middle at 500, so it scrolls by 1000 − 800 = 200 to sit flush
         * right. At x 300 the centre is 350, so it scrolls by −300 to x 0. Full opacity is
         * restored from the 0.5 set while dragging.
         */
        fun snapToEdge() {
            dragView.alpha = 1f
            val translationX = dragView.getTranslationX()
            val position = getPositionInParent(dragView)
            val x: Int = position.x
            val right: Int = x + dragView.width
            val center: Int = x + dragView.width / 2

            val mMinStartX = 0 - x
            val mMinStopX = width - right
            val mMiddleX = width / 2
            if (center > mMiddleX) {
                // The scroll starts from the current translationX, so the Scroller's currX can be
                // written straight back as the translation.
                scroller.startScroll(translationX.toInt(), 0, mMinStopX, 0)
            } else {
                scroller.startScroll(translationX.toInt(), 0, mMinStartX, 0)
            }
            invalidate()
        }

        /**
         * While the Scroller runs, each frame copies currX into translationX and invalidates again
         * to schedule the next frame; vertical translation is left alone.
         */
        override fun computeScroll() {
            super.computeScroll()
            if (scroller.computeScrollOffset()) {
                dragView.translationX = scroller.currX.toFloat()
                invalidate()
            }
        }

        /**
         * Down is recorded here because dispatchTouchEvent sees it even when a child consumes it,
         * and onTouchEvent would then never receive it.
         */
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragging = false
                    downX = ev.x
                    downY = ev.y
                    lastX = ev.x
                    lastY = ev.y
                    ev.rawX
                    ev.rawY
                    ev.rawX
                    ev.rawY
                }
            }
            return super.dispatchTouchEvent(ev)
        }

        /**
         * Intercepts only on a move whose raw point lies inside touchView's visible rect and whose
         * total travel passes the slop. Returning true sends the rest of the gesture to
         * onTouchEvent.
         */
        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

            var intercept = false
            when (ev.action) {
                MotionEvent.ACTION_MOVE -> {
                    val moveY = abs(ev.y - downY)
                    val moveX = abs(ev.x - downX)
                    val rect = Rect()
                    touchView.getGlobalVisibleRect(rect)
                    val rawX = ev.rawX
                    val rawY = ev.rawY
                    // rangeTo makes both edges of the rect inclusive.
                    if (rect.left.rangeTo(rect.right).contains(rawX.toInt())
                        && rect.top.rangeTo(rect.bottom).contains(rawY.toInt())
                    ) {

                        if (canSlide && (moveX > touchSlop || moveY > touchSlop)) {
                            dragView.alpha = 0.5f
                            intercept = true
                            dragging = true
                        }
                    }

                }
            }

            return if (intercept && canSlide) true else super.onInterceptTouchEvent(ev)

        }

        override fun onTouchEvent(ev: MotionEvent): Boolean {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 手指按下的拖动起始点
                    downX = ev.x
                    downY = ev.y
                    lastX = ev.x
                    lastY = ev.y
                    // 手指按下的绝对位置
                    ev.rawX
                    ev.rawY
                    ev.rawX
                    ev.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // 这是采样点之间的x方向的距离
                    val dx = ev.x - lastX
                    val dy = ev.y - lastY
                    // 计算此时目标view所在p中的绝对位置坐标
                    val dragViewPosition = getPositionInParent(dragView)
                    val left: Int = dragViewPosition.x
                    val top: Int = dragViewPosition.y
                    val right: Int = left + dragView.width
                    val bottom: Int = top + dragView.height
                    val moveY = abs(ev.y - downY)
                    val moveX = abs(ev.x - downX)
                    val rect = Rect()
                    touchView.getGlobalVisibleRect(rect)
                    var mTransX = dragView.translationX
                    var mTransY = dragView.translationY
                    val rawX = ev.rawX
                    val rawY = ev.rawY
                    if (rect.left.rangeTo(rect.right).contains(rawX.toInt())
                        && rect.top.rangeTo(rect.bottom).contains(rawY.toInt())
                    ) {

                        if (moveX > touchSlop || moveY > touchSlop) {
                            dragging = true
                        }
                    }

                    if (dragging) {
                        dragView.alpha = 0.5f
                        // A horizontal step is taken whole as long as the view is still inside on
                        // that side; the snap on release settles the final x.
                        if (dx > 0 && right < width
                            || dx < 0 && left >= 0
                        ) {
                            mTransX += dx
                        }
                        // Vertical steps are cut to the space that is left. Example: height 1000,
                        // bottom 980, dy 50 adds only 20. Upward with top 10, dy −30 adds −10,
                        // ending at top 0.
                        if (dy > 0 && bottom < height) {
                            if (dy < height - bottom) {
                                mTransY += dy
                            } else {
                                mTransY += (height - bottom)
                            }
                        } else if (dy < 0 && top >= 0) {
                            if (dy > 0 - top) {
                                mTransY += dy
                            } else {
                                mTransY += 0 - top
                            }
                        }
                        dragView.translationX = mTransX
                        dragView.translationY = mTransY
                    }

                    lastX = ev.x
                    lastY = ev.y
                    ev.rawX
                    ev.rawY
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // Runs on every up or cancel that reaches here, whether or not a drag
                    // happened.
                    snapToEdge()
                }
            }
            // Consumes events only while a drag is active and sliding is allowed; otherwise
            // RelativeLayout's default result is returned.
            return if (dragging && canSlide) true else super.onTouchEvent(ev)
        }
    }
