/*
 * Holds one observable integer, countState, starting at zero.
 */
package com.tools.web.hi.browser.ui.webstore

import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.ui.base.BaseViewModel

class WebSiteEmptyVM : BaseViewModel() {

    var countState = NullableLiveData<Int>(0)
}
