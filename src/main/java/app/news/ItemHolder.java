package app.news;

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;

/**
 * Keeps a reference to the history fragment for later callbacks.
 */
public final class ItemHolder implements TrailingLoadStateAdapter.OnTrailingListener {
    public final HistoryFragment fragment;

    public ItemHolder(HistoryFragment fragment) {
        
        this.fragment = fragment;
    }

    /** The list's end row came into view: the next page (HistoryLoadJob goes on from the last page's token). */
    @Override
    public void onLoad() {
        fragment.getViewModel().refresh();
    }
}
