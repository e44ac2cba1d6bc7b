/*
 * Runs one of two history menu actions chosen by kind, and both need the activity returned by
 * owner.callback3. Kind 0 opens the current search text with SizeChooser and finishes that
 * activity. Any other kind asks for confirmation before HistoryAction with code 2 runs.
 */
package app.browser.listeners

import androidx.fragment.app.FragmentActivity
import app.billing2.SearchEngines
import app.billing2.UrlUtils
import app.dialog2.ActionDialog
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.history.HistoryVM
import com.tools.web.hi.browser.ui.search.SearchActivity
import app.size.SizeChooser
import kotlin.jvm.internal.Lambda

class HistoryMenuAction(
    val owner: HistoryCommands,
    val historyVm: HistoryVM,
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // When callback3 is absent or returns null, nothing happens.
                val h = owner.callback3?.invoke() as FragmentActivity?
                if (h != null) {
                    // A missing query becomes an empty string. Text that is not a valid web url is
                    // turned into a search url, while a valid url is passed on as typed.
                    var keyword = historyVm.searchQuery.value ?: ""
                    val isUrl = UrlUtils.isValidWebUrl(keyword)
                    val flags = SearchActivity.FLAG_NONE
                    if (!isUrl) {
                        keyword = SearchEngines.buildSearchUrl(keyword)
                    }
                    SizeChooser.open(h, keyword)
                    h.finish()
                }
            }
            else -> {
                val h = owner.callback3?.invoke() as FragmentActivity?
                if (h != null) {
                    val title = h.getString(R.string.clear_history)
                    val desc = h.getString(R.string.sure_delete)
                    val cancel = h.getString(R.string.skip)
                    val accept = h.getString(R.string.delete)
                    val dialog = ActionDialog()
                    dialog.setTitleAndDescription(title, desc)
                    dialog.setButtonLabels(cancel, accept)
                    // Nothing is cleared here; only the accept button's callback starts
                    // HistoryAction.
                    dialog.confirmCallback = { HistoryAction(historyVm, 2).invoke() }
                    dialog.showSafely(h.supportFragmentManager)
                }
            }
        }
    }
}
