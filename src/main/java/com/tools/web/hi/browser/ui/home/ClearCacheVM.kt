/*
 * Presents five checkable cleanup choices and reports when clearing is done. When the owner's
 * lifecycle reaches ON_CREATE, loadItems fills selectState with rows for history, cookies, other
 * tabs, search history and cache. removeCacheAndTabs shows a toast and sets selectedCount to 1.
 */
package com.tools.web.hi.browser.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import app.download2.ListenerHolder
import app.home.tasks.ClearCacheActions
import callbacks.SelectItemCallback
import app.snapshot.ItemBinderLambda
import ui.binding.FolderLabelState
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import toast.ToastHelper

class ClearCacheVM : BaseViewModel() {

    /**
     * Starts at 0, and removeCacheAndTabs is the only code here that changes it, always to 1.
     */
    val selectedCount = NullableLiveData(0)
    val selectState = DiffObservableList(SelectItemCallback())
    val items = FolderLabelState(ListenerHolder(ItemBinderLambda.selectItemBinder, 8))
    val listener = ClearCacheActions(this)

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        // Only ON_CREATE reloads, so the list is built once per owner creation and not on every
        // resume.
        if (event == Lifecycle.Event.ON_CREATE) {
            loadItems()
        }
    }

    /** The checked items were cleared: say so and close the dialog (count 1). */
    fun removeCacheAndTabs() {
        ToastHelper.show(R.string.cache_cleared)
        selectedCount.setValue(1)
    }

    fun loadItems() {
        val context = BaseApplication.appContext!!
        // The capacity of 5 matches the five rows added below, and the positions 0 to 4 follow
        // insertion order.
        val list = ArrayList<SelectItem>(5)
        list.add(SelectItem(this, position = 0, text = context.getString(R.string.history)).also {
            // Only the first two rows get an explicit unchecked value, and postValue applies it
            // later on the main thread.
            it.checked.postValue(false)
        })
        list.add(SelectItem(this, position = 1, text = context.getString(R.string.cookie)).also {
            it.checked.postValue(false)
        })
        list.add(
            SelectItem(
                this,
                position = 2,
                text = context.getString(R.string.clear_other_tabs)
            )
        )
        list.add(
            SelectItem(
                this,
                position = 3,
                text = context.getString(R.string.search_history)
            )
        )
        list.add(SelectItem(this, position = 4, text = context.getString(R.string.cache)))
        selectState.update(list, false)
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
