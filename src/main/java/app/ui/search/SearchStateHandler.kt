package app.ui.search

import com.tools.web.hi.browser.ui.search.SearchVM

/**
 * The search view model's own observers: kind 0 follows closeState, kind 1 follows the typed
 * text (searchInput).
 */
class SearchStateHandler(private val vm: SearchVM, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> vm.onCloseStateChanged(value as SearchAction?)
            else -> vm.onInputChanged(value as String? ?: "")
        }
    }
}
