package app.news;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterBase;
import kotlin.jvm.functions.Function1;

/**
 * Holds a scroll callback, an adapter, a recycler view and a mode. It adds no behaviour of its
 * own.
 */
public final class NewsRecyclerBinder implements ScrollCallback {

	public final int mode;
	public final Function1 iRecyclerScrolled;
	public final AdapterBase adapter;
	public final RecyclerView recyclerView;

	public NewsRecyclerBinder(Function1 iRecyclerScrolled, AdapterBase adapter, RecyclerView recyclerView, int mode) {
		this.mode = mode;
		this.iRecyclerScrolled = iRecyclerScrolled;
		this.adapter = adapter;
		this.recyclerView = recyclerView;
	}

}
