/*
 * A two-column GridLayoutManager whose smooth scrolls are run by a SnappingScroller instead of the
 * default scroller.
 */
package com.tools.web.hi.browser.ui.webstore

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import menu.SnappingScroller

class SnappingGridLayoutManager(context: Context) : GridLayoutManager(context, 2) {

    val maxScrollSpeed = 100F

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // A new scroller is made on each call, and startSmoothScroll stops any smooth scroll
        // already running before it starts this one.
        val linearSmoothScroller: RecyclerView.SmoothScroller = SnappingScroller(this, recyclerView.context, 2)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
