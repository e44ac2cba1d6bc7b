/*
 * The common base type for rows in the tab switcher list.
 */
package com.tools.web.hi.browser.ui.switcher

import com.tools.web.hi.browser.ui.base.BaseViewModel

open class SwitchListItemVM(parent: SwitchVM) : BaseViewModel()
