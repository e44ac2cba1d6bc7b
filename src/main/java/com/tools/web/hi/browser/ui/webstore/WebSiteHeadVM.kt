/*
 * Holds the bindable state for a category heading: its id, name and icon URL, an expanded flag
 * starting false, and the name's first character as initial.
 */
package com.tools.web.hi.browser.ui.webstore

import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.ui.base.BaseViewModel
import holder.RandomHolder
import app.browser.listeners.ActionDispatcher
import app.billing2.UrlUtils

class WebSiteHeadVM(var categoryId: Long, var categoryName: String = "", var iconUrl: String = "") :
    BaseViewModel() {

    val expandedState = NullableLiveData<Boolean>(false)
    /**
     * An empty name gives an empty initial, which avoids substring(0, 1) throwing on it.
     */
    val initialState = NullableLiveData<String>(if (categoryName.isEmpty()) "" else categoryName.substring(0, 1))
    val cornerRadiusPx = UrlUtils.roundToInt(RandomHolder.dp(6))

    val onToggle: (Boolean) -> Unit = ActionDispatcher(this, 26)

    /** Shown while the site icon is missing: the initial instead of the icon (onToggle). */
    fun expanded(): NullableLiveData<Boolean> = expandedState
}
