/*
 * Holds the tab switcher's list state: a diffed list of row view models, the editing and
 * multi-select flags, and the callbacks the activity installs. loadItems rebuilds the rows from a
 * snapshot of either the private or the normal tabs. remove closes a tab and reports the position
 * back through the callbacks. select moves a tab to the front of its list and makes it current.
 * remove and select do nothing while loading is true.
 */
package com.tools.web.hi.browser.ui.switcher

import app.common.bind.ActionAdapter
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import app.common.bind.ValueActionAdapter
import com.tools.web.hi.browser.ui.switcher.SwitchItemDiffCallback as ItemDiffCallback
import app.download2.ListenerHolder
import app.media2.DimensionUtils
import app.snapshot.ItemBinderLambda
import app.state.TabEntry
import app.state.TabManager
import app.switcher.SwitchBindings
import com.tools.web.hi.browser.ui.base.BaseViewModel
import ui.binding.FolderLabelState

class SwitchVM : BaseViewModel() {
    @JvmField
    val items: DiffObservableList<SwitchListItemVM?> = DiffObservableList<SwitchListItemVM?>(ItemDiffCallback())
    @JvmField
    val pagedItems: FolderLabelState = FolderLabelState(
        ListenerHolder(ItemBinderLambda.switchBinder, 15)
    )
    val editingLiveData: NullableLiveData<Boolean?> = NullableLiveData<Boolean?>(false)
    @get:JvmName("getMultiSelectEnabled")
    val multiSelectEnabledLiveData: NullableLiveData<Boolean?> = NullableLiveData<Boolean?>(false)
    val callbacks: SwitchBindings = SwitchBindings(this)
    /**
     * While true, remove and select return immediately.
     */
    var loading = false

    fun loadItems() {
        val list: MutableList<SwitchListItemVM?> = ArrayList<SwitchListItemVM?>()
        var tabs: MutableList<TabEntry>
        // The multi-select flag chooses the private tab list. Copying into a new ArrayList takes a
        // snapshot, so later TabManager changes do not alter it.
        tabs = (if ((multiSelectEnabledLiveData.getValue() as Boolean?)!!) ArrayList<TabEntry>(
            TabManager.privateTabs
        ) else ArrayList<TabEntry>(TabManager.tabs))

        // A 65 dp spacer leads the list only when there is at least one tab, so an empty tab list
        // produces no rows.
        if (!tabs.isEmpty()) {
            list.add(SwitchEmptyVM(this, DimensionUtils.dpToPx(65f)))
        }

        for (i in tabs.indices) {
            list.add(SwitchPageItemVM(this, i, tabs.get(i)))
        }
        // update diffs the new rows against the current ones using ItemDiffCallback.
        items.update(list, false)
    }

    fun remove(position: Int, item: SwitchPageItemVM) {
        // The call is ignored while loading, or when position falls outside the current rows,
        // spacer included.
        if (this.loading || position < 0 || position >= items.size) return

        items.remove(item)
        TabManager.closeTab(item.entity)
        val listener = callbacks.tertiaryListener
        if (listener != null) {
            (listener as ValueActionAdapter).invoke(position)
        }
        // One remaining row means only the spacer is left; for example, closing the single tab of
        // a two-row list leaves size 1. Outside multi-select the primary callback finishes the
        // screen; otherwise the spacer is cleared as well.
        if (items.size == 1) {
            if (!(multiSelectEnabledLiveData.getValue() as Boolean?)!!) {
                val emptyListener = callbacks.primaryListener
                if (emptyListener != null) {
                    (emptyListener as ActionAdapter).invoke()
                }
            } else {
                items.clear()
            }
        }
    }

    fun select(position: Int, item: SwitchPageItemVM) {
        if (this.loading) return
        val state = item.entity

        val tabs: MutableList<TabEntry>
        // Unlike loadItems, this chooses the list by TabManager.privateMode and edits it in place,
        // so the reorder changes TabManager's own order.
        tabs = (if (TabManager.privateMode.getValue() as Boolean) TabManager.privateTabs else TabManager.tabs)
        val index = tabs.indexOf(state)
        // Example: a tab at index 3 is moved to index 0 and becomes current. A tab already at
        // index 0 only sets currentIndex. If the tab is not found (-1), currentIndex is left
        // unchanged, but the secondary callback still fires.
        if (index != 0 && index != -1) {
            tabs.remove(state)
            tabs.add(0, state)
            TabManager.currentIndex = 0
            TabManager.updateTabCount()
        }
        if (index == 0) TabManager.currentIndex = 0

        val listener = callbacks.secondaryListener
        if (listener != null) {
            (listener as ActionAdapter).invoke()
        }
    }
}
