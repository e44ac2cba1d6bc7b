/*
 * A page-number handle that a PDFView drives through the ScrollHandle calls. setupLayout adds it
 * to one edge of the host. The host then calls setScroll and setPageNum as it scrolls. Dragging
 * the handle moves it and calls setPositionOffset back on the host. setPosition and onTouchEvent
 * share scrollOffset, which converts between the handle's pixel position and the host's scroll
 * fraction. Hiding is delayed through a main-thread handler, and touch-down and setScroll cancel
 * it. setupLayout must run before setScroll or any drag, because both use pdfView with !!.
 */
package app.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.OverScroller
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat as ColorRes
import app.tasks.CallbackRunnable
import app.ui.binding.ItemTextBinding
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import com.tools.web.hi.browser.R

/**
 * PDF 页码指示器悬浮视图，显示在 PDF 画面边缘，支持拖拽快速跳页。
 *
 * 设计要点：
 * - 根据 PDFView 滚动方向（水平/垂直）布局到右侧或底部（[reversed] 为 true 时为左侧或顶部）
 * - 拖拽时按手指位置移动指示器，并同步宿主 PDFView 的滚动位置
 *
 * 主要逻辑：
 *   1. [init]：inflate 布局并测量尺寸
 *   2. [setupLayout]：绑定到 PDFView，根据滚动方向放置到对应位置
 *   3. [setPosition]：将视图移动到指定偏移量，并更新 [scrollOffset]
 *   4. [setPageNum]：更新显示的页码文本
 *   5. [onTouchEvent]：处理拖拽手势
 *   6. [setScroll]：宿主滚动时显示指示器并更新位置
 *
 * @param context Android 上下文
 */
class PdfPageIndicatorView(context: Context) : FrameLayout(context), ScrollHandle {

    /**
     * Built by hand from the inflated view, so the layout's root must be a LinearLayout whose
     * first child is an AppCompatTextView, or the casts throw.
     */
    val binding: ItemTextBinding

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread.
     */
    private val handler: Handler
    private val hideRunnable: Runnable

    /** 指示器的相对位置偏移（px），定位和拖拽时使用 */
    private var scrollOffset: Float = DEFAULT_SCROLL_STATE.toFloat()

    /** 触摸时手指与指示器左/上边缘的距离（px），用于保持拖拽时的相对位置 */
    private var touchOffset = 0f

    /** 指示器自身尺寸（px），用于边界裁剪计算 */
    private val indicatorSize: Int

    /** 是否放在左侧/顶部；false 时放在右侧/底部 */
    private val reversed = false

    /** 宿主 PDFView，[setupLayout] 后非 null */
    private var pdfView: PDFView? = null

    /** 指示器由隐藏变为显示时以 true 回调 */
    var scrollListener: ((Boolean) -> Unit)? = null

    /** The same listener under the name the hide runnable uses. */
    var onVisibilityChanged: ((Boolean) -> Unit)?
        get() = scrollListener
        set(value) {
            scrollListener = value
        }

    init {
        val view: View = LayoutInflater.from(getContext()).inflate(R.layout.pdf_page_page_num, this, false)

        addView(view)

        binding = ItemTextBinding(view as LinearLayout, view.getChildAt(0) as androidx.appcompat.widget.AppCompatTextView)

        handler = Handler(Looper.getMainLooper())

        hideRunnable = CallbackRunnable(this, 5)

        // Falls back to MATCH_PARENT width and WRAP_CONTENT height when the inflated view has no
        // layout params.
        val params = (view as LinearLayout).layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val widthSpec = getChildMeasureSpec(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
            params.width
        )
        // Only a positive fixed height is measured exactly. WRAP_CONTENT and MATCH_PARENT are
        // negative constants, so both measure unspecified here.
        val heightSpec = if (params.height > 0) {
            MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
        } else {
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        }

        view.measure(widthSpec, heightSpec)

        // Only the measured height is kept. setPosition subtracts it from the host's height or
        // width alike when clamping.
        indicatorSize = view.getMeasuredHeight()

        // Starts hidden; setupLayout makes it visible.
        visibility = INVISIBLE
    }

    /**
     * 将指示器移动到宿主 PDFView 的指定偏移位置。
     *
     * 计算流程：
     * 1. 减去 [scrollOffset] 得到指示器的起始位置
     * 2. 裁剪到有效范围 [0, view.width/height - indicatorSize]
     * 3. 根据滚动方向（水平/垂直）设置 x 或 y
     * 4. 按指示器位置与宿主尺寸的比例更新 [scrollOffset]
     *
     * @param offset 新的偏移量（px）
     */
    private fun setPosition(offset: Float) {
        // Non-finite offsets are dropped before they can reach X/Y or scrollOffset.
        if (offset.isInfinite() || offset.isNaN()) {
            return
        }

        val view = pdfView!!
        val availableSize = (if (view.isSwipeVertical) view.height else view.width).toFloat()

        // Worked example: host height 1000, indicatorSize 100, offset 950, scrollOffset 0 gives
        // pos1 950. That is clamped to 900 so the handle stays inside the host.
        var pos1 = offset - scrollOffset
        if (pos1 < 0) {
            pos1 = 0f
        } else if (pos1 > availableSize - indicatorSize) {
            pos1 = availableSize - indicatorSize
        }

        val view2 = pdfView!!
        if (view2.isSwipeVertical) {
            setY(pos1)
        } else {
            setX(pos1)
        }

        val view3 = pdfView!!
        val current: Float
        val ownSize: Float
        val hostSize: Int
        if (view3.isSwipeVertical) {
            current = getY()
            ownSize = getHeight().toFloat()
            hostSize = pdfView!!.height
        } else {
            current = getX()
            ownSize = getWidth().toFloat()
            hostSize = pdfView!!.width
        }

        // Converts the handle position to its own scale. With y 450, old scrollOffset 0, host 1000
        // and own height 100, this is 450 / 1000 × 100 = 45. Dividing that by the own height later
        // gives 0.45, the host fraction.
        scrollOffset = (current + scrollOffset) / hostSize * ownSize
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(me: MotionEvent): Boolean {
        val pdfView = pdfView
        // Touches pass to the default handling when there is no host, no pages, or the document
        // fits the view, so nothing needs scrolling.
        if (pdfView == null || pdfView.pageCount <= 0 || pdfView.documentFitsView()) {
            return super.onTouchEvent(me)
        }

        val action = me.action
        val hideRunnable = hideRunnable
        val handler = handler

        // 手指抬起/取消/多点抬起：恢复自动隐藏计时
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_UP) {
            // Releasing the finger re-arms the hide 1000 ms later and consumes the event.
            handler.postDelayed(hideRunnable, 1000)
            return true
        }

        // 非触摸按下/移动/多点按下事件，不处理
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_POINTER_DOWN) {
            return super.onTouchEvent(me)
        }

        // 按下事件：停止宿主滚动动画并记录触摸偏移
        if (action != MotionEvent.ACTION_MOVE) {
            val hostView = this.pdfView!!
            hostView.stopFling()
            handler.removeCallbacks(hideRunnable)
            touchOffset = if (this.pdfView!!.isSwipeVertical) {
                me.rawY - this.y
            } else {
                me.rawX - this.x
            }
        }

        // 根据滚动方向计算新位置，并同步宿主 PDFView
        if (!this.pdfView!!.isSwipeVertical) {
            setPosition(me.rawX - touchOffset + scrollOffset)
            val view = this.pdfView!!
            view.setPositionOffset(scrollOffset / getWidth(), false)
        } else {
            setPosition(me.rawY - touchOffset + scrollOffset)
            val view = this.pdfView!!
            view.setPositionOffset(scrollOffset / getHeight(), false)
        }

        return true
    }

    /**
     * 更新页码文本为 "[当前页]/[总页数]" 格式。
     *
     * @param pageNum 当前页码（1-based）
     */
    override fun setPageNum(pageNum: Int) {
        val pageNumStr = "" + pageNum
        // Shows current/total. Without a host the total falls back to pageNum, so setupLayout's
        // call shows "1/1", because pdfView is not assigned yet at that point.
        binding.titleText.text = "$pageNumStr/${pdfView?.pageCount ?: pageNum}"
    }

    /**
     * 接收宿主 PDFView 的滚动状态变化，控制指示器可见性和位置。
     *
     * - 若当前不可见：触发 [scrollListener] 通知滚动开始，并显示指示器
     * - 若已可见：取消待执行的自动隐藏任务（用户仍在滚动）
     * - 无论哪种情况，均按比例设置指示器在滚动区域中的位置
     *
     * @param offset 滚动偏移比例 [0,1]
     */
    override fun setScroll(offset: Float) {
        // The first scroll after a hide fires the listener with true and shows the handle. Later
        // scrolls only cancel the pending hide. Neither path schedules a new hide; hideDelayed or
        // a touch release does that.
        if (this.visibility != VISIBLE) {
            scrollListener?.invoke(true)
            this.visibility = VISIBLE
        } else {
            handler.removeCallbacks(hideRunnable)
        }
        val view = pdfView!!
        // The fraction is scaled to host pixels, e.g. 0.5 × 1000 = 500, before clamping.
        setPosition((if (view.isSwipeVertical) view.height else view.width) * offset)
    }

    /**
     * 设置页码文字颜色。
     *
     * @param textColor 文字颜色（ARGB）
     */
    fun setTextColor(textColor: Int) {
        binding.titleText.setTextColor(textColor)
    }

    /**
     * 设置页码文字大小（dp）。
     *
     * @param textSize 文字大小（dp）
     */
    fun setTextSize(textSize: Int) {
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
    }

    /**
     * 将指示器绑定到 PDFView，并按滚动方向选择边缘位置。
     *
     * 布局策略：
     * - 垂直滚动（U=true）：左侧或右侧
     * - 水平滚动（U=false）：顶部或底部
     *
     * @param pdfView 宿主 PDFView
     */
    override fun setupLayout(pdfView: PDFView) {
        val rule: Int
        val background: Drawable?

        // 根据滚动方向和 reversed 标志选择布局规则和背景 Drawable
        if (pdfView.isSwipeVertical) {
            // reversed is always false, so only the right edge (vertical swipe) or the bottom edge
            // (horizontal swipe) is reached.
            if (reversed) {
                background = ColorRes.getDrawable(getContext(), R.drawable.default_scroll_handle_left)
                rule = RelativeLayout.ALIGN_PARENT_LEFT
            } else {
                background = ColorRes.getDrawable(getContext(), R.drawable.default_scroll_handle_right)
                rule = RelativeLayout.ALIGN_PARENT_RIGHT
            }
        } else {
            if (reversed) {
                background = ColorRes.getDrawable(getContext(), R.drawable.default_scroll_handle_top)
                rule = RelativeLayout.ALIGN_PARENT_TOP
            } else {
                background = ColorRes.getDrawable(getContext(), R.drawable.default_scroll_handle_bottom)
                rule = RelativeLayout.ALIGN_PARENT_BOTTOM
            }
        }

        setBackground(background)

        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The handle joins the host as a child pinned to the chosen edge, at its own wrap-content
        // size.
        params.addRule(rule)
        pdfView.addView(this, params)
        setPageNum(1)
        this.visibility = VISIBLE
        // Assigned last, so setPageNum above still sees a null host.
        this.pdfView = pdfView
    }

    override fun destroyLayout() {
        // Before setupLayout this does nothing, because pdfView is still null.
        pdfView?.removeView(this)
    }

    override fun shown(): Boolean = visibility == VISIBLE

    override fun show() {
        visibility = VISIBLE
    }

    override fun hide() {
        visibility = INVISIBLE
    }

    /** Hides the indicator 1000 ms from now unless scrolling or a touch cancels it. */
    override fun hideDelayed() {
        handler.postDelayed(hideRunnable, 1000)
    }

    companion object {
        /** 滚动偏移的初始值 */
        const val DEFAULT_SCROLL_STATE = 0
    }
}
