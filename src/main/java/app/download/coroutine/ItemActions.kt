package app.download.coroutine

import app.common.bind.ActionAdapter
import app.media3.ActionTask
import com.tools.web.hi.browser.ui.home.tabs.vm.NewsItemVM

/**
 * A home news row's actions as its layout binding reads them: clickAction marks the story read and
 * opens it (ActionTask kind 12).
 */
class ItemActions(val item: NewsItemVM) {
    @JvmField
    val clickAction: ActionAdapter = ActionAdapter(ActionTask(item, 12), 1)
}
