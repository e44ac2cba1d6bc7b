/*
 * Inserts a record item into the saved navigation list just ahead of the TYPE_NEW and TYPE_NOAD
 * entries. It then saves the list, shows a confirmation toast and reports success through the
 * callback.
 */
package app.billing2

import com.tools.web.hi.browser.R
import app.core2.RecordItem
import kotlin.jvm.internal.Ref

class AddNewItemLambda

    (private val newItem: Ref.ObjectRef<RecordItem>, private val onAdded: (Boolean) -> Unit) {
    suspend operator fun invoke()  {
        val navigationItems = NavigationManager.getNavigationItems()
        var desiredPosition = navigationItems.size

        // 新项插入在 TYPE_NEW / TYPE_NOAD 项之前
        if (navigationItems.any { it.type == "TYPE_NEW" }) {
            desiredPosition -= 1
        }
        if (navigationItems.any { it.type == "TYPE_NOAD" }) {
            // With both special types present, 5 items give position 5 - 1 - 1 = 3.
            desiredPosition -= 1
        }

        val nI: RecordItem = newItem.element
        navigationItems.add(desiredPosition, nI)
        // The insertion index is also passed to setDuration, so the item's stored value matches
        // its list position at save time.
        nI.setDuration(desiredPosition);
        NavigationManager.saveCustomItems(navigationItems)
        LocalPropertyService.Companion.showAppToastRes(R.string.record_added)
        onAdded(true)
    }
}
