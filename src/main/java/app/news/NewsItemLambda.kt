/*
 * Callback for a news list fragment whose role depends on caseIndex: 1 handles a loaded
 * HistoryResponse page, 0 handles scroll position updates, and other values handle clicks. Page
 * handling picks the load state and then replaces or extends the adapter list. It may also request
 * another page through viewModel.load(false) after setting dataLoaded.
 */
package app.news

import android.view.View
import androidx.core.view.isVisible
import app.ads.AdManager
import app.news.NewsAdRow as AdSlot
import app.core2.ConstantTwoSource
import app.news.NewsEndRow as EndFooter
import app.ui.binding.BrowseListBinding
import com.tools.web.hi.browser.ui.news.NewsItemFragment
import com.tools.web.hi.browser.ui.news.TodayHistoryListActivity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.binding.TextBindingAdapters as LifecycleScopes

class NewsItemLambda(
    private val fragment: NewsItemFragment,
    private val caseIndex: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Case 2 opens TodayHistoryListActivity, case 3 scrolls to the top, and any other value
     * fetches the data again.
     */
    fun onClick(view: View) {
        when (caseIndex) {
            2 -> {
                TodayHistoryListActivity.start(fragment.requireActivity())
            }
            // Far down the list it first jumps to row 3, so the smooth scroll to row 0 stays
            // short.
            3 -> if (fragment.pageIndex < 3) {
                (fragment.binding!! as BrowseListBinding).list?.scrollToPosition(0)
            } else {
                (fragment.binding!! as BrowseListBinding).list?.scrollToPosition(3)
                (fragment.binding!! as BrowseListBinding).list?.smoothScrollToPosition(0)
            }
            else -> {
                fragment.fetchData()
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            1 -> {
                val response = p1 as HistoryResponse
                // Both sizes are taken before insertFooter can add rows.
                var showFooter = response.hasMore
                val feeds = response.objects.size
                val resultsSize = response.objects.size
                // With hasMore the page replaces the whole list; without it the page is appended.
                if (showFooter) {
                    (fragment.binding!! as BrowseListBinding).refreshLayout.isRefreshing = false
                    if (resultsSize == 0) {
                        val nextToken = response.token
                        if (nextToken.isNullOrEmpty()) {
                            fragment.showLoadState(LoadState.EMPTY)
                            return
                        }
                        fragment.adapter.submitList(ArrayList<Any?>())
                        fragment.dataLoaded = true
                        fragment.viewModel.load(false)
                        return
                    }
                    fragment.showLoadState(LoadState.LIST)
                    val loadMore = fragment.viewModel.loadingData.value != null
                    val feedList = fragment.insertFooter(response.objects, loadMore)
                        .toMutableList()
                    val list = ArrayList<Any?>()
                    if (fragment.tabPosition == 0) list.add(ConstantTwoSource())
                    list.addAll(feedList)
                    fragment.adapter.submitList(list)
                    // Growth from insertFooter, for example 10 rows becoming 11, launches
                    // runScrollCoroutine in the fragment's scope.
                    if (feedList.size > feeds) {
                        LifecycleScopes.scopeOf(fragment).launch { fragment.runScrollCoroutine() }
                    }
                    // A page of three or fewer rows with a non-empty token requests the next page
                    // at once; a page of more than three rows stops here.
                    if (feeds > 3) return
                    val nextToken = response.token
                    if (nextToken.isNullOrEmpty()) return
                    fragment.dataLoaded = true
                    fragment.viewModel.load(false)
                    return
                }
                // An empty page keeps the existing rows. With no token it adds an EndFooter,
                // unless the last row already is one.
                if (resultsSize == 0) {
                    if (fragment.adapter.items.isEmpty()) {
                        fragment.showLoadState(LoadState.EMPTY)
                    } else {
                        fragment.showLoadState(LoadState.LIST)
                        val nextToken = response.token
                        if (nextToken.isNullOrEmpty()) {
                            if (fragment.adapter.items.last() !is EndFooter) {
                                fragment.adapter.addItem(EndFooter())
                            }
                        } else if (fragment.viewModel.hasKeyword()) {
                            fragment.dataLoaded = true
                            fragment.viewModel.load(false)
                            return
                        }
                    }
                } else {
                    fragment.showLoadState(LoadState.LIST)
                    if (fragment.adapter.items.isEmpty()) {
                        fragment.adapter.submitList(fragment.insertFooter(response.objects, false).toMutableList())
                    } else {
                        fragment.adapter.addItems(response.objects.toMutableList())
                    }
                }
                fragment.dataLoaded = false
            }
            0 -> {
                // A first element of 0 means the list is at the top; the last element is the new
                // page index.
                val c = p1 as List<*>

                val isTop = (c.first() as Number).toInt() == 0
                var temp = fragment.pageIndex
                fragment.pageIndex = (c.last() as Number).toInt()

                if (fragment.pageIndex > temp) {
                    if (AdManager.canShowNativeAd()) {
                        // An AdSlot goes at pageIndex + 1, only while scrolling forward and only
                        // when that row is more than four past the last ad stored in headerOffset.
                        // Example: with headerOffset 3 and pageIndex 8, key is 9 and 9 - 3 = 6 >
                        // 4. The slot is appended if the list has 9 items or inserted if it has
                        // more, and headerOffset becomes 9.
                        val key = fragment.pageIndex + 1
                        val itemCount = fragment.adapter.itemCount
                        if (key == itemCount) {
                            if(key-fragment.headerOffset>4){
                                fragment.adapter.addItem(AdSlot())
                                fragment.headerOffset = key
                            }
                        } else if (key < itemCount) {
                            if(key-fragment.headerOffset>4){
                                fragment.adapter.insertItem(key, AdSlot())
                                fragment.headerOffset = key
                            }
                        }
                    }
                }
                // The button is touched only when its visibility must change. Showing it fades
                // alpha from 0 to 1 over 300 ms; hiding it is immediate.
                if (!isTop != (fragment.binding!! as BrowseListBinding).fabUp.isVisible) {
                    (fragment.binding!! as BrowseListBinding).fabUp.isVisible = !isTop
                    if (!isTop) {
                        (fragment.binding!! as BrowseListBinding).fabUp.alpha = 0f
                        (fragment.binding!! as BrowseListBinding).fabUp.animate().setDuration(300).alpha(1f).start()
                    }
                }
            }
            else -> onClick(p1 as View)
        }
    }
}
