/*
 * A spacer row in the list, whose width in pixels is exposed as live data.
 */
package com.tools.web.hi.browser.ui.switcher

import app.common.bind.NullableLiveData

class SwitchEmptyVM(parent: SwitchVM, width: Int) : SwitchListItemVM(parent) {
    val widthState: NullableLiveData<Int> = NullableLiveData(width)
}
