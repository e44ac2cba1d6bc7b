package app.bookmark

import com.tools.web.hi.browser.ui.bookmark.BookmarkVM

/**
 * The bookmark screen's back action (kind 0): leave selection mode, one level up, or close the
 * screen at the top. Kinds 1 to 6 are the screen's bound commands (BookmarkCommands), each by the
 * view the generated binding joins it to: 1 the selection bar's move, 2 the no-match area's
 * search of the web, 3 the search box's clear icon, 4 the selection bar's delete, 5 the search's
 * cancel, 6 the top bar's select (selection mode on).
 */
class BookmarkAction(private val vm: BookmarkVM, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> vm.moveSelected()
            2 -> vm.searchWeb()
            3 -> vm.searchKeyword.value = ""
            4 -> vm.deleteSelected()
            5 -> vm.cancelSearch()
            6 -> vm.selectMode.value = true
            else -> vm.navigateUp()
        }
    }
}
