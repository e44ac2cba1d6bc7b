/*
 * Holds one page of the home pager: its channel id, token, list of news and ad item view models,
 * and the loading, error and network flags the page binds to. loadPage builds a token request, or
 * a category request for any channel but 99999, and hands it with this view model to a loader
 * launched on the application scope. updateVisibleRange tracks the visible positions so that ads
 * scrolled into view after going stale are flagged as errors. The companion picks a view holder
 * type per binding.
 */
package com.tools.web.hi.browser.ui.home.tabs.vm

import app.common.value
import app.binding.adapter.DEFAULT_DEBOUNCE_MS
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import xl.CoroutineLauncher
import app.common.Ref
import app.dialog.BaseActivity
import app.common.bind.ActionAdapter
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import app.snapshot.ItemBinderLambda
import app.ui.binding.NewsAdBinding
import app.ui.binding.NewsItemBinding
import com.tools.web.hi.browser.ui.base.BaseViewModel
import hometabs.ItemsSource
import app.download.coroutine.HeadPagerActions as NavigationConfig
import app.download.coroutine.NewsFetchTask
import app.download.coroutine.CategoryPageLoader
import app.download.coroutine.NewsViewHolder
import hometabs.PagerItemListener
import app.download2.ListenerHolder
import app.download.coroutine.NewsLoader
import network.NetworkUtils
import ui.binding.FolderLabelState
import app.lifecycle2.BindingViewHolder
import diff.ItemDiffCallback as DiffItemCallback
import api.model.CategoryTokenRequest
import api.model.TokenRequest
import app.billing2.AppUtils

class HeadPagerItemVM(parent: HomeVM) : BaseViewModel() {
    var home: HomeVM = parent
    var channelId: Long = 0
    var visible: Boolean = false
    var pageType: Int = 0
    /**
     * Read once at construction; later connectivity changes show up only if something else sets
     * it.
     */
    var networkAvailable: NullableLiveData<Boolean> =
        NullableLiveData<Boolean>(NetworkUtils.isNetworkAvailable())
    var token: String = ""
    val errorVisible: NullableLiveData<Boolean> = NullableLiveData<Boolean>(false)
    val loadingVisible: NullableLiveData<Boolean> = NullableLiveData<Boolean>(true)
    val itemCount: NullableLiveData<Int> = NullableLiveData<Int>(0)
    val adapterItems: DiffObservableList<BaseViewModel> =
        DiffObservableList<BaseViewModel>(DiffItemCallback())

    val pagingData: FolderLabelState = FolderLabelState(
        ListenerHolder(
            ItemBinderLambda.newsBinder,
            11
        )
    )

    /**
     * -1 means no earlier range, so the first updateVisibleRange call checks every non-negative
     * position it is given.
     */
    var rangeLow = -1
    var rangeHigh = -1
    /**
     * Taken from the parent HomeVM rather than held here.
     */
    override val baseActivity: BaseActivity?
        get() = home.baseActivity
    val adapter: PagerItemListener = PagerItemListener(this, 0)
    val itemsCallback: ActionAdapter = ActionAdapter(ItemsSource(this, 1), 1)
    var loader: kotlinx.coroutines.sync.Mutex = kotlinx.coroutines.sync.Mutex()
    val listener: NavigationConfig = NavigationConfig(this)

    /** Loads the page's first screen again (the home tab strip's reselect). */
    fun reload(token: String) = loadPage(token)

    fun loadPage(token: String) {
        // Channel 99999 is requested by token only, every other channel also sends its id.
        if (channelId == 99999L) {
            // An empty token shows the error view, but the request is still launched.
            if (token.length == 0) errorVisible.setValue(true)

            // The request is wrapped in a Ref and passed to NewsFetchTask along with the raw
            // token.
            val terms = Ref<TokenRequest?>()
            terms.value = TokenRequest(0)
            (terms.value as TokenRequest).setToken(token)

            CoroutineLauncher.launch(
                AppUtils.applicationScope,
                null, null, NewsFetchTask(this, terms, token, null), 3
            )
        } else {
            // Category requests carry both the channel id and the token.
            val terms = Ref<CategoryTokenRequest?>()
            terms.value = CategoryTokenRequest()
            (terms.value as CategoryTokenRequest).categoryId = channelId
            (terms.value as CategoryTokenRequest).token = token
            if (token.length == 0) errorVisible.setValue(true)
            CoroutineLauncher.launch(
                AppUtils.applicationScope,
                null, null, CategoryPageLoader(this, terms, token, null), 3
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Example: a previous range of 3..7 and a new range of 5..10 check only 8, 9 and 10. Any
     * NewsAdVM there whose lastLoadTime is older than DEFAULT_DEBOUNCE_MS gets error set to true.
     */
    fun updateVisibleRange(rangeLow: Int, rangeHigh: Int) {
        if (rangeLow <= rangeHigh) {
            for (i in rangeLow..rangeHigh) {
                // Only positions outside the previous visible range are checked for expired ads.
                if (i >= 0 && !(i <= this.rangeHigh && this.rangeLow <= i)) {
                    val item: BaseViewModel? = adapterItems[i]
                    if (item is NewsAdVM) {
                        val ad = item
                        if (System.currentTimeMillis() - ad.lastLoadTime > DEFAULT_DEBOUNCE_MS) {
                            ad.error.setValue(true)
                        }
                    }
                }
            }
        }
        // The new range is stored even when rangeLow is greater than rangeHigh and nothing was
        // checked.
        this.rangeLow = rangeLow
        this.rangeHigh = rangeHigh
    }

    companion object {
        fun createViewHolderForBinding(
            home: HeadPagerItemVM,
            binding: ViewDataBinding
        ): RecyclerView.ViewHolder {
            return createViewHolder(home, binding)
        }

        private fun createViewHolder(
            home: HeadPagerItemVM,
            binding: ViewDataBinding
        ): RecyclerView.ViewHolder {
            // News item and news ad bindings both get a NewsViewHolder; any other binding gets a
            // plain BindingViewHolder.
            if (binding is NewsItemBinding) {
                return NewsViewHolder(binding)
            }
            if (binding is NewsAdBinding) {
                return NewsViewHolder(binding)
            }
            return BindingViewHolder(binding)
        }
    }
}
