package app.ui.search

import androidx.lifecycle.lifecycleScope
import app.billing2.SessionManager
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.search.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The search screen's buttons, by kind: 0 clears the search history (kept out in private mode
 * anyway), 1 clears the typed text, 2 closes the screen.
 */
class SearchMenuAction(private val activity: SearchActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val vm = SearchActivity.viewModelOf(activity)
        when (kind) {
            0 -> activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    BrowserDB.getInstance().getNewsCategoryDao().deleteById(SessionManager.getUserId())
                }
                vm.searchTrigger.clear()
                vm.suggestionCount.setValue(0)
            }
            1 -> vm.searchInput.setValue("")
            else -> activity.finish()
        }
    }
}
