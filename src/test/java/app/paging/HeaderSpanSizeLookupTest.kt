package app.paging

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A bound grid (the home speed-dial's) takes its span sizes from the paging adapter's lookup. */
@RunWith(RobolectricTestRunner::class)
class HeaderSpanSizeLookupTest {
    /** RecyclerView asks about position -1 (a view without a position) out of touch mode: a full row, as other non-data rows. */
    @Test
    fun noPositionIsAFullRow() {
        val context = RuntimeEnvironment.getApplication()
        val grid = GridLayoutManager(context, 5)
        val adapter = LoadMoreAdapter().apply { items = listOf("a", "b", "c") }
        RecyclerView(context).apply { layoutManager = grid; this.adapter = adapter }
        val lookup = grid.spanSizeLookup
        assertEquals(listOf(5, 1, 1, 1, 5), listOf(-1, 0, 1, 2, 3).map { lookup.getSpanSize(it) })
    }

    /** A load error where errors show no footer adds no row, so the adapter announces none. */
    @Test
    fun errorWithoutFooterAddsNoRow() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = LoadMoreAdapter().apply { items = listOf("a", "b"); showOnError = false }
        var inserted = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += itemCount }
        })
        adapter.loadState = 3
        assertEquals(listOf(2, 0), listOf(adapter.itemCount, inserted))
    }
}
