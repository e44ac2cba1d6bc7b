/*
 * Holds the bindable state of one site entry. It wraps its AdRequestBuilder entity with a back
 * reference to the parent WebStoreVM, observable flags that start false, and two handlers built
 * around this instance.
 */
package com.tools.web.hi.browser.ui.webstore

import app.binding.TextBindingAdapters
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.ui.base.BaseViewModel
import holder.RandomHolder
import model.AdRequestBuilder
import app.webstore.WebSiteDetailActions
import app.webstore.WebSiteDetailToggleAction
import app.billing2.UrlUtils

class WebSiteDetailVM(
    var parent: WebStoreVM,
    var entity: AdRequestBuilder
) : BaseViewModel() {

    val expandedState = NullableLiveData<Boolean>(false)
    var selected: Boolean = false
    val visibleState = NullableLiveData<Boolean>(false)
    /**
     * entity.name may be null, and a null or empty name gives an empty initial. Otherwise the
     * initial is its first character, taken once at construction.
     */
    val initialState = NullableLiveData<String>(if (entity.name.isNullOrEmpty()) "" else entity.name?.substring(
        0, 1))
    var smallSpacingPx = TextBindingAdapters.dpToPx(10).toInt()
    val cornerRadiusPx = UrlUtils.roundToInt(RandomHolder.dp(6))

    val onToggle: (Boolean) -> Unit = WebSiteDetailToggleAction(this, 1)
    val clickHandler: WebSiteDetailActions = WebSiteDetailActions(this)
}
