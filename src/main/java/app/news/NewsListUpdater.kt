/*
 * Serves as one callback for the news list screen, with kind choosing the job. 0 binds loaded
 * categories into the pager and tab strip. 1 handles the back button click. 2 shows the back ad
 * and then leaves. Any other value moves the pager to a tab index. Case 0 reuses the owner's pager
 * adapter when one exists; otherwise it creates, stores and attaches one, and registers the
 * page-change callback only on that first pass.
 */
package app.news

import android.view.View
import app.ads.AdManager
import app.core2.TabItem
import app.ui.binding.PagerListBinding
import com.tools.web.hi.browser.ui.news.NewsItemFragment
import app.util2.HistoryRecorder
import app.news.NewsPageChangeListener as NewsPageChangeCallback

internal class NewsListUpdater(
    private val owner: BaseNewsListActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // Bind the loaded categories into the pager and the tab strip.
                val items = p as List<TabItem>
                val screens = owner.items
                // The owner's screen list is rebuilt from scratch, so repeated loads do not append
                // duplicate pages.
                screens.clear()
                val mapped = items.mapIndexed { idx, ti ->
                    NewsItemFragment().apply {
                        this.tabPosition = idx
                        this.args = ti
                    }
                }
                screens.addAll(mapped)
                val b = owner.binding!! as PagerListBinding
                val pagerAdapter = owner.footerAdapter
                if (pagerAdapter != null) {
                    pagerAdapter.fragments.clear()
                    pagerAdapter.fragments.addAll(screens)
                    pagerAdapter.notifyDataSetChanged()
                } else {
                    val created = NewsPagerAdapter(owner.supportFragmentManager, owner.lifecycle)
                    created.fragments.clear()
                    created.fragments.addAll(screens)
                    created.notifyDataSetChanged()
                    owner.footerAdapter = created
                    b.viewPager.adapter = created
                }
                // Keeps one neighbour page alive on each side, turns off state saving for the
                // pager, and jumps to the selected page without animation.
                b.viewPager.offscreenPageLimit = 1
                b.viewPager.isSaveEnabled = false
                b.viewPager.setCurrentItem(owner.selectedPosition, false)
                owner.newsAdapter?.let { adapter ->
                    val titles = items.mapNotNull { it.title }
                    adapter.tabs.clear()
                    adapter.tabs.addAll(titles)
                    adapter.notifyDataSetChanged()
                }
                owner.newsAdapter?.let { adapter ->
                    val selected = owner.selectedPosition
                    // Both the old and the new index are refreshed, so the previous tab loses its
                    // highlight and the new one gains it; moving from 1 to 3 redraws rows 1 and 3.
                    val previous = adapter.selectedIndex
                    adapter.selectedIndex = selected
                    adapter.notifyItemChanged(previous)
                    adapter.notifyItemChanged(selected)
                }
                HistoryRecorder.selectedCategoryId = owner.footerAdapter?.getItemId(owner.selectedPosition) ?: 0L
                // pagerAdapter holds the value read before this pass, so the callback is
                // registered only when the adapter was just created, which keeps later loads from
                // adding duplicate callbacks.
                if (pagerAdapter == null) {
                    b.viewPager.registerOnPageChangeCallback(NewsPageChangeCallback(owner, b))
                }
            }
            1 -> {
                // Back button click
                (p as View)
                owner.onBackPressed()
            }
            2 -> {
                // Back press: show the ad, then leave the screen
                // Once the activity is destroyed, neither the ad nor the default back handling
                // runs.
                if (!owner.isActivityDestroyed()) {
                    AdManager.showAd(owner, "HB_Ad_Newslist_Back")
                    BaseNewsListActivity.callSuperOnBackPressed(owner)
                }
            }
            else -> {
                // Tab selected: move the pager to it
                val tab = (p as Number).toInt()
                (owner.binding!! as PagerListBinding).viewPager.setCurrentItem(tab)
            }
        }
    }
}
