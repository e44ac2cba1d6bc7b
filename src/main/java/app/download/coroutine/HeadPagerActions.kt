package app.download.coroutine

import app.common.bind.ActionAdapter
import com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM

/**
 * The home news pager's own actions as its layout binding reads them: titleAction (the title text
 * of the empty / no-network view) loads the first page again.
 */
class HeadPagerActions(val pager: HeadPagerItemVM) {
    @JvmField
    val titleAction: ActionAdapter = ActionAdapter({ pager.loadPage("") }, 1)
}
