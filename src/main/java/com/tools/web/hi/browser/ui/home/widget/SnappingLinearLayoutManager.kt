/*
 * A horizontal, non-reversed linear layout manager whose smooth scrolls are handed to a
 * SnappingScroller built from this manager and the RecyclerView's context, then aimed at the
 * requested position.
 */
package com.tools.web.hi.browser.ui.home.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import menu.SnappingScroller

class SnappingLinearLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    val millisecondsPerInch: Float = 100F

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // A new scroller is built for each call, and startSmoothScroll runs it with the position
        // set just below.
        val pl = SnappingScroller(this, recyclerView.context, 0)
        pl.targetPosition = position
        startSmoothScroll(pl)
    }
}
