package app.news;

/**
 * Keeps a reference to the history fragment for later callbacks.
 */
public final class ItemHolder {
    public final HistoryFragment fragment;

    public ItemHolder(HistoryFragment fragment) {
        
        this.fragment = fragment;
    }
}
