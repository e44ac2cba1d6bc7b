/*
 * Horizontal, non-reversed LinearLayoutManager whose smooth scrolls go through a SnappingScroller
 * aimed at the requested position.
 */
package com.tools.web.hi.browser.ui.news

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import menu.SnappingScroller

class SnappingLinearLayoutManager constructor(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    val scrollSpeed = 100f
    
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // A new scroller is built for each call, and startSmoothScroll replaces any smooth scroll
        // already in progress.
        val linearSmoothScroller = SnappingScroller(this, recyclerView.context, 1)
        linearSmoothScroller.setTargetPosition(position)
        startSmoothScroll(linearSmoothScroller)
    }
}
