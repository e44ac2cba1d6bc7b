package app.ui.search

import com.tools.web.hi.browser.ui.search.SearchVM

/**
 * The search bar's buttons as the layout binds them (SearchBinder): 0 the right-hand button,
 * which closes the screen while nothing is typed and otherwise searches or opens the text;
 * 1 the history's delete button; 2 the clear-text button.
 */
class SearchPopupAction(private val vm: SearchVM, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val text = (vm.searchInput.value as String?)?.trim() ?: ""
                if (vm.closeState.value == SearchAction.CANCEL || text.isEmpty()) {
                    vm.callbacks.actionFive?.invoke()
                } else {
                    vm.callbacks.actionOne?.invoke(text)
                }
            }
            1 -> vm.callbacks.actionFour?.invoke()
            else -> vm.searchInput.setValue("")
        }
    }
}
