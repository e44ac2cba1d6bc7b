/*
 * A click handler for a site item. With kind 0 it toggles whether the site's url is a shortcut on
 * the navigation list and updates the item's visibleState to match. With any other kind it opens
 * the url in WebViewActivity and finishes the current activity.
 */
package app.webstore

import app.billing2.AppUtils
import app.billing2.NavigationManager
import app.billing2.ShortcutResult
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.web.WebViewActivity
import com.tools.web.hi.browser.ui.webstore.WebSiteDetailVM

/**
 * 切换收藏状态（kind 0），其他情况打开网址
 */
class WebSiteDetailAction(
    val viewModel: WebSiteDetailVM, val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val entity = viewModel.entity
                // Any result other than false takes the removal branch.
                val contains = NavigationManager.containsUrl(entity.url)
                if (contains == false) {
                    // Not on the home page yet: added as a shortcut (name, icon as its source,
                    // one of the six shortcut colours). addShortcut refuses a duplicate and tells
                    // the user either way.
                    val url = entity.url.orEmpty()
                    // An empty url leaves visibleState unchanged.
                    if (url.isEmpty()) return
                    val result = NavigationManager.addShortcut(
                        url,
                        entity.name.orEmpty(),
                        (Math.random() * 6).toInt(),
                        entity.iconUrl,
                        entity.iconUrl
                    )
                    // visibleState becomes true only when addShortcut reports SUCCESS.
                    viewModel.visibleState.setValue(result == ShortcutResult.SUCCESS)
                } else entity.url?.let { url ->
                    NavigationManager.navigationItems.run {
                        // Null entries are skipped, and matching uses isSameUrl against each
                        // item's author.
                        indexOfFirst {
                            it != null && NavigationManager.isSameUrl(url, it.author)
                        }.let { indexNeed ->
                            var changed = false
                            if (indexNeed != -1) {
                                // Only the first match is removed, and the shortened list is saved
                                // straight away.
                                removeAt(indexNeed)
                                NavigationManager.saveCustomItems(this)
                                changed = true
                            }
                            // If nothing matched, there is no toast and visibleState stays as it
                            // was.
                            if (changed == true) {
                                AppUtils.showAppToastRes(R.string.hint_clear_record_success)
                                viewModel.visibleState.setValue(false)
                            }
                        }
                    }
                }
            }

            else -> {
                // Without a base activity, nothing is opened.
                val activity = viewModel.parent.baseActivity ?: return
                WebViewActivity.start(
                    activity, viewModel.entity.url, -1
                )
                activity.finish()
            }
        }
    }
}
