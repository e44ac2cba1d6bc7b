/*
 * Keeps the news list in step with the pager. On each page selection it moves the list adapter's
 * highlight to the new position, scrolls the list there and records that page's item id in
 * HistoryRecorder.
 */
package app.news;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.PagerListBinding;
import app.util2.HistoryRecorder;

public final class NewsPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BaseNewsListActivity owner;
    public final PagerListBinding binding;

    public NewsPageChangeListener(BaseNewsListActivity owner, PagerListBinding binding) {
        
        super();
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        TextItemAdapter newsAdapter = this.owner.newsAdapter;
        if(newsAdapter != null) {
            int lastPos = newsAdapter.selected;
            newsAdapter.selected = position;
            // Both rows are redrawn so that the old highlight clears and the new one shows.
            newsAdapter.notifyItemChanged(lastPos);
            newsAdapter.notifyItemChanged(position);
        }
        this.binding.itemList.scrollToPosition(position);
        NewsPagerAdapter newsPagerAdapter = this.owner.footerAdapter;
        // Records 0 when the pager adapter has not been set.
        HistoryRecorder.lastItemId = newsPagerAdapter != null ? newsPagerAdapter.getItemId(position) : 0L;
    }
}
