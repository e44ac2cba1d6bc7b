package app.news;

import adapter.AdapterHelperBuilder;
import adapter.MergeAdapter;
import kotlin.jvm.functions.Function0;
import app.paging.LoadMoreAdapter;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the history fragment's adapters. Mode 0 builds the item adapter, and any other mode
 * wraps the history adapter with a load-more adapter.
 */
public final class ProviderSupplier extends Lambda implements Function0 {

	public final int mode;
	public final HistoryFragment historyFragment;

	public ProviderSupplier(HistoryFragment historyFragment, int mode) {
		super(0);
		this.mode = mode;
		this.historyFragment = historyFragment;
	}

	@Override
	public final Object invoke() {
		switch (mode) {
		case 0:
			return new NewsHolderAdapter(this.historyFragment);
		default:
			ItemHolder adHolder = new ItemHolder(this.historyFragment);
			// The cast requires historyAdapterLazy to hold a NewsHolderAdapter.
			AdapterHelperBuilder builder = new AdapterHelperBuilder((NewsHolderAdapter) this.historyFragment.historyAdapterLazy.getValue());
			LoadMoreAdapter loadMoreAdapter = new NewsLoadMoreAdapter();
			// The item holder becomes the load-more listener before the merge adapter is built.
			loadMoreAdapter.listener = adHolder;
			return new MergeAdapter(builder.adapter, loadMoreAdapter, builder.config);
		}
	}
}
