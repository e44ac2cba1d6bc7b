package app.switcher

import app.common.bind.ActionAdapter
import com.tools.web.hi.browser.ui.switcher.SwitchPageItemVM

/**
 * The click actions of one tab card in the tab switcher: contentAction (the page) makes the tab
 * current, overlayAction (the close button) closes it.
 */
class PageMedia(@JvmField val page: SwitchPageItemVM, owner: SwitchPageItemVM) {
    @JvmField
    val contentAction: ActionAdapter = ActionAdapter(PageSwitchAction(owner, this, 0), 1)

    @JvmField
    val overlayAction: ActionAdapter = ActionAdapter(PageSwitchAction(owner, this, 1), 1)
}
