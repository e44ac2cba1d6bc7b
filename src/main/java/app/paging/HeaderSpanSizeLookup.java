package app.paging;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shortvideo.ui.ShortTitleItem;
import app.lifecycle2.BindableItem;

/**
 * Grid span lookup: headers and enabled title items take a full row, and other positions go to the
 * fallback.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public final RecyclerView.LayoutManager layoutManager;
        public final LoadMoreAdapter adapter;
        public final GridLayoutManager.SpanSizeLookup fallbackLookup;

        public HeaderSpanSizeLookup(LoadMoreAdapter adapter,
                                      RecyclerView.LayoutManager layoutManager,
                                      GridLayoutManager.SpanSizeLookup fallbackLookup) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            this.fallbackLookup = fallbackLookup;
        }

    @Override
    public final int getSpanSize(int position) {
        boolean isHeaderPosition;
        // Positions outside the data rows (at or past the data item count, and RecyclerView's -1 for
        // a view without a position, asked out of touch mode) are extra rows and span the full width.
        if (position < 0 || position >= this.adapter.getDataItemCount()) {
            isHeaderPosition = true;
        } else {
            int i = position;
            Object item = adapter.getItems().get(i);
            // Any ListEntry here must be a ShortTitleItem; another ListEntry type throws
            // ClassCastException.
            boolean isShortTitleItem = item instanceof BindableItem && ( (ShortTitleItem) (BindableItem) item).getEnabled();
            isHeaderPosition = isShortTitleItem;
        }

        // Headers and enabled title items take the full row
        if(isHeaderPosition) {
            // The layout manager must be a GridLayoutManager.
            return ((GridLayoutManager)this.layoutManager).getSpanCount();
        }

        // Without a fallback, each ordinary item takes one span.
        return this.fallbackLookup != null ? this.fallbackLookup.getSpanSize(position) : 1;
    }

    }
