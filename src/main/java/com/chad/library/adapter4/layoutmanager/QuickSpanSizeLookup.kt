/*
 * Picks a span size per adapter position for QuickGridLayoutManager. For a ConcatAdapter it first
 * resolves the position to the child adapter and local position and decides from that child. For
 * any other adapter it decides from the adapter directly, with the same rules in both cases.
 */
package com.chad.library.adapter4.layoutmanager

import adapters.ItemAdapter
import android.util.Pair
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import app.ads.PlaceholderAdapter

/**
 * Placeholder adapters and item types that the adapter marks as full span take the whole row;
 * any other item asks [fallbackLookup], or takes one span.
 */
class QuickSpanSizeLookup(val layoutManager: QuickGridLayoutManager) :
    GridLayoutManager.SpanSizeLookup() {
    /**
     * Set only through fallbackLookup, which reads and writes this field directly.
     */
    private var dashboardSpans: GridLayoutManager.SpanSizeLookup? = null
    var fallbackLookup: GridLayoutManager.SpanSizeLookup?
        get() = dashboardSpans
        set(lookup) {
            dashboardSpans = lookup
        }

    override fun getSpanSize(position: Int): Int {
        // When layoutManager.u is null, every position gets one span.
        val adapter: RecyclerView.Adapter<*> = layoutManager.u ?: return 1
        if (adapter !is ConcatAdapter) {
            // Not a concat list, simply base the span size on the given adapter
            val isFullSpan: Boolean
            if (adapter is PlaceholderAdapter) {
                isFullSpan = true
            } else if (adapter is ItemAdapter<*>) {
                val adapter3: ItemAdapter<*> = adapter as ItemAdapter<*>
                val type: Int = adapter3.getItemViewType(position)
                isFullSpan = adapter3.isFullSpanItem(type)
            } else return dashboardSpans?.getSpanSize(position) ?: 1
            // A full-span item takes layoutManager.spanCount, for example 3 in a three-column
            // grid.
            return if (isFullSpan) layoutManager.spanCount else 1
        }
        // With a two-item header adapter ahead of an ItemAdapter, position 5 maps to that
        // ItemAdapter at local position 3, which is the position used for the view type.
        val wrappedAdapter: Pair<RecyclerView.Adapter<out RecyclerView.ViewHolder>, Int> =
            adapter.getWrappedAdapterAndPosition(position)
        val adapter1: RecyclerView.Adapter<*> = wrappedAdapter.first
        val isFullSpan: Boolean
        if (adapter1 is PlaceholderAdapter) {
            isFullSpan = true
        } else if (adapter1 is ItemAdapter<*>) {
            val adapter2: ItemAdapter<*> = adapter1 as ItemAdapter<*>
            val viewType: Int = adapter2.getItemViewType(wrappedAdapter.second)
            isFullSpan = adapter2.isFullSpanItem(viewType)
        } else return dashboardSpans?.getSpanSize(position) ?: 1
        return if (isFullSpan) layoutManager.spanCount else 1
    }
}
