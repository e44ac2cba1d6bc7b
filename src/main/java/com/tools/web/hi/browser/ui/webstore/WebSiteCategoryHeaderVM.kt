/*
 * Holds the bindable state of one category entry. It keeps a back reference to the parent
 * WebStoreVM plus the entry's position, id, name and icon URL. It exposes observable id, selection
 * and initial values and padding and corner sizes in pixels, and builds two handlers around this
 * instance.
 */
package com.tools.web.hi.browser.ui.webstore

import app.binding.TextBindingAdapters
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.ui.base.BaseViewModel
import holder.RandomHolder
import app.browser.listeners.ActionDispatcher
import app.webstore.WebSiteCategoryHeaderActions
import app.billing2.UrlUtils

class WebSiteCategoryHeaderVM(
    var parent: WebStoreVM,
    var position: Int = 0,
    var categoryId: Long = 0,
    var categoryName: String = "",
    var iconUrl: String? = null
) : BaseViewModel() {

    var categoryIdState = NullableLiveData(0L)
    val selectedState = NullableLiveData(false)
    /**
     * The initial is the first character of categoryName as given at construction, and an empty
     * name gives an empty string because substring(0, 1) would throw on it. Later changes to
     * categoryName do not update it.
     */
    val initialState = NullableLiveData(if (categoryName.isEmpty()) "" else categoryName.substring(0, 1))

    /**
     * toInt() truncates toward zero, so a converted value of 10.5 px becomes 10.
     */
    val smallPaddingPx = TextBindingAdapters.dpToPx(8).toInt()
    val mediumPaddingPx = TextBindingAdapters.dpToPx(12).toInt()
    val largePaddingPx = TextBindingAdapters.dpToPx(16).toInt()
    val cornerRadiusPx = UrlUtils.roundToInt(RandomHolder.dp(6))

    val onToggle: (Boolean) -> Unit = ActionDispatcher(this, 25)
    val clickHandler: WebSiteCategoryHeaderActions = WebSiteCategoryHeaderActions(this)

    /** Shown while the category icon is missing: the initial instead of the icon (onToggle). */
    fun expanded(): NullableLiveData<Boolean> = selectedState
}
