/*
 * Lazy supplier for the history fragment's list adapters. Mode 0 builds a NewsHolderAdapter for
 * the fragment. Any other mode wraps the fragment's existing history adapter in a
 * QuickAdapterHelper with a trailing load-more adapter. That path needs the history adapter to
 * already be a NewsHolderAdapter, because it is cast.
 */
package app.news;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.QuickAdapterHelper.Builder;
import kotlin.jvm.functions.Function0;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import kotlin.jvm.internal.Lambda;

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
			Builder builder = new Builder((NewsHolderAdapter) this.historyFragment.getHistoryAdapter());
			TrailingLoadStateAdapter loadMoreAdapter = new NewsLoadMoreAdapter();
			// Load-more events go to an ItemHolder made for the same fragment.
			loadMoreAdapter.listener = adHolder;
			return new QuickAdapterHelper(builder.adapter, loadMoreAdapter, builder.config);
		}
	}
}
