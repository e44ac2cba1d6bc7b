/*
 * WebView that, on each scroll change, hides the detail page's more button and cancels its
 * animator and pending job. It then reposts a CallbackRunnable to run one second after the latest
 * scroll. Scroll handling needs the listener to be a BaseNewsDetailActivity whose binding is set.
 * The pending runnable is dropped when the view leaves the window.
 */
package com.tools.web.hi.browser.ui.news

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import app.tasks.CallbackRunnable
import app.news.BaseNewsDetailActivity
import app.news.NewsListener
import app.ui.binding.NewsWebBinding

class ScrollAwareWebView constructor(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs) {
    
    var scrollListener: NewsListener? = null

    /** The same listener under the name the detail page uses. */
    var onScrollListener: NewsListener?
        @JvmName("readScrollListener") get() = scrollListener
        @JvmName("assignScrollListener") set(value) {
            scrollListener = value
        }
    /**
     * Uses the main looper, so the delayed runnable runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var scrollRunnable: CallbackRunnable? = null
    
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        val rlistener = scrollListener
        if (rlistener != null) {
            // While scrolling, hide the "more" button and stop its animation and pending job
            val activity = rlistener as BaseNewsDetailActivity
            val binding = activity.binding!!
            val btnMore: View = (binding as NewsWebBinding).btnMore
            btnMore.visibility = View.GONE
            val animatorSet = activity.moreAnimator
            if (animatorSet != null) {
                // Errors from stopping the animator are swallowed, so scroll handling goes on.
                try {
                    animatorSet.removeAllListeners()
                    animatorSet.cancel()
                } catch (e: Throwable) {
                }
            }
            activity.moreJob?.cancel(null)
        }

        // Debounce: the previous runnable is removed before a new one is posted, so only one
        // fires. Scrolls at 0, 300 and 800 ms lead to a single run at 1800 ms.
        scrollRunnable?.let { 
            handler.removeCallbacks(it)
        }
        
        scrollRunnable = CallbackRunnable(this, 4)
        handler.postDelayed(scrollRunnable!!, 1000)
    }
    
    fun setOnScrollListener(listener: NewsListener?) {
        this.scrollListener = listener
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        scrollRunnable?.let { 
            handler.removeCallbacks(it)
        }
    }
}
