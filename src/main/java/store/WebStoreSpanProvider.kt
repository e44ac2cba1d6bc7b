package store

import app.ui.binding.WebStoreBinding
import com.tools.web.hi.browser.ui.webstore.WebStoreActivity

/**
 * How tall the web store's site list is (kind 0), so the list's footer can fill what the last
 * group leaves free.
 */
class WebStoreSpanProvider(private val activity: WebStoreActivity, private val kind: Int) : () -> Int {
    override fun invoke(): Int {
        val binding = activity.binding as? WebStoreBinding ?: return 0
        return when (kind) {
            else -> binding.gridList.height
        }
    }
}
