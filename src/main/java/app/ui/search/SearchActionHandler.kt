package app.ui.search

import android.view.View
import com.tools.web.hi.browser.ui.search.SearchActivity
import ep.ViewUtils

/**
 * The search screen's reactions to its view model, by kind: 0 a suggestion and 1 a history entry
 * picked (searched at once), 2 the number of suggestions (ad slot shown only when there are none),
 * 3 the number of address tips (the tip list, resultList, shown or hidden), 4 the result list dragged
 * (keyboard hidden), 5 an address tip picked (inserted at the cursor).
 */
class SearchActionHandler(private val activity: SearchActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = SearchActivity.bindingOf(activity)
        when (kind) {
            0, 1 -> {
                val text = value?.toString()?.trim() ?: return
                SearchActivity.viewModelOf(activity).searchInput.setValue(text)
                SearchActivity.submitSearch(activity, text, true)
            }
            2 -> {
                // The ad slot shows only while there are no suggestions over it.
                val count = value as Int? ?: 0
                SearchActivity.updateAdVisibility(activity, count <= 0)
            }
            3 -> {
                val count = value as Int? ?: 0
                binding.resultList.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
            4 -> ViewUtils.hideKeyboard(binding.searchInput)
            else -> {
                val tip = value?.toString() ?: return
                val input = binding.searchInput
                val start = input.selectionStart.coerceAtLeast(0)
                val end = input.selectionEnd.coerceAtLeast(start)
                input.text.replace(start, end, tip)
                input.setSelection(start + tip.length)
            }
        }
    }
}
