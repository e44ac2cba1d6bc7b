/*
 * Shared state for the web store screen: layout managers, selected and previous positions, network
 * and refresh flags, and two diffing lists with their item binders for categories and sites.
 * loadCategories runs loadWebStoreData on the IO dispatcher within the view model's scope. The
 * lifecycle callback creates the snapping layout managers on ON_CREATE and passes the connectivity
 * listener to NetworkUtils.updateListener on both ON_CREATE and ON_DESTROY.
 */
package com.tools.web.hi.browser.ui.webstore

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.home.widget.SnappingLinearLayoutManager
import app.common.bind.DiffObservableList
import app.download2.ListenerHolder
import xl.CoroutineLauncher
import network.NetworkListener
import network.NetworkUtils
import app.common.bind.SameItemCallback as PagerSource
import kotlinx.coroutines.Dispatchers
import app.snapshot.ItemBinderLambda
import ui.binding.FolderLabelState
import app.webstore.WebStoreBaseActions
import app.webstore.WebStoreHolder
import app.webstore.loadWebStoreData
import app.webstore.WebStoreSpanSizeLookup

class WebStoreVM : BaseViewModel() {

    /**
     * This stays null until the activity assigns it in initData.
     */
    var spanSizeProvider: (() -> Int)? = null
    val gridLayoutManager = NullableLiveData<GridLayoutManager?>(null)
    val linearLayoutManager = NullableLiveData<LinearLayoutManager?>(null)
    /**
     * -1 means no position has been chosen yet, and both position states start at it.
     */
    val selectedPositionState = NullableLiveData<Int>(-1)
    val previousPositionState = NullableLiveData<Int>(-1)
    val categoryIdState = NullableLiveData<Long>(0)
    val networkConnectedState = NullableLiveData<Boolean>(NetworkUtils.isConnected())
    val spanCountState = NullableLiveData<Int>(0)
    val refreshingState = NullableLiveData<Boolean>(false)

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = WebStoreSpanSizeLookup(this)
    val categoryPager = DiffObservableList<Any>(PagerSource())
    val categoryFlow = FolderLabelState(ListenerHolder(ItemBinderLambda.categoryHeaderBinder, 19))
    val sitePager = DiffObservableList<Any>(PagerSource())
    val siteFlow = FolderLabelState(ListenerHolder(ItemBinderLambda.siteDetailBinder, 19))
    val connectivityReceiver: NetworkListener = WebStoreHolder(this)
    val webStoreTracker: WebStoreBaseActions = WebStoreBaseActions()

    fun loadCategories() {
        CoroutineLauncher.launch(getScope(), Dispatchers.IO, null, { loadWebStoreData() })
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // The cast of source to FragmentActivity throws for any other lifecycle owner, and
                // that same context builds both layout managers.
                gridLayoutManager.postValue(SnappingGridLayoutManager(source as FragmentActivity))
                linearLayoutManager.postValue(SnappingLinearLayoutManager(source))
                NetworkUtils.updateListener(connectivityReceiver)
            }
            Lifecycle.Event.ON_DESTROY -> NetworkUtils.updateListener(connectivityReceiver)
            else -> {}
        }
    }
}
