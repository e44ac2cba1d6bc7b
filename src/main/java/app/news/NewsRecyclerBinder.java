/*
 * Bundles a scroll callback, an adapter and a RecyclerView as a ScrollCallback. Two getters expose
 * the callback and the list view.
 */
package app.news;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import kotlin.jvm.functions.Function1;

public final class NewsRecyclerBinder implements ScrollCallback {

	public final int mode;
	/**
	 * Returned as is by getCallback; its argument and result types are not fixed here.
	 */
	public final Function1 iRecyclerScrolled;
	public final Adapter adapter;
	public final RecyclerView recyclerView;

	public NewsRecyclerBinder(Function1 iRecyclerScrolled, Adapter adapter, RecyclerView recyclerView, int mode) {
		this.mode = mode;
		this.iRecyclerScrolled = iRecyclerScrolled;
		this.adapter = adapter;
		this.recyclerView = recyclerView;
	}

	/** The scroll callback (VisibleRangeScrollListener reads it as callback). */
	public final Function1 getCallback() {
		return iRecyclerScrolled;
	}

	/** The list view (VisibleRangeScrollListener reads it as recycler). */
	public final RecyclerView getRecycler() {
		return recyclerView;
	}

}
