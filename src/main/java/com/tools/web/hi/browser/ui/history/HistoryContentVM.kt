package com.tools.web.hi.browser.ui.history

import androidx.lifecycle.LifecycleOwner

import app.billing2.IconManager
import app.browser.listeners.ContentActionLambda
import app.browser.listeners.HistoryActions
import app.common.bind.NullableLiveData
import app.core2.Story

// History entry ViewModel
class HistoryContentVM(var parent: HistoryVM, var entity: Story) : HistoryItemVM(parent) {

    /**
     * Starts empty and is filled by postValue in init, so the value arrives later on the main
     * thread, not during construction.
     */
    val title = NullableLiveData("")

    // Display title, falling back to the URL
    val displayTitle = NullableLiveData(if (!entity.name.isNullOrEmpty()) entity.name else entity.url)

    // Initial letter of the title
    val initial = NullableLiveData(if (entity.name.length > 0) entity.name.subSequence(0, 1) else "")

    // Visibility state
    val visible = NullableLiveData(true)

    // Selection change callback
    val onSelectionChanged: (Boolean) -> Unit = ContentActionLambda(this, 1)

    /**
     * x takes priority. Only when it is null or empty is a record looked up by y. If neither gives
     * a value, the title stays empty.
     */
    init {
        if (!entity.localIcon.isNullOrEmpty()) {
            title.postValue(entity.localIcon)
        } else {
            // Fall back to the record looked up by URL
            val record = IconManager.findIconRecord(entity.url)
            if (record != null) {
                title.postValue(record.iconUrl)
            }
        }
    }

    // Item click handler
    val clickHandler = HistoryActions(this)

    /**
     * Rows do no work of their own at any lifecycle stage.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onStart(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onResume(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onPause(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onStop(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Do nothing
    }
}
