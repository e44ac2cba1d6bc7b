package app.bookmark

import com.tools.web.hi.browser.ui.bookmark.BookmarkVM

/**
 * The bookmark screen's back action (kind 0): one level up, or close the screen at the top.
 * Kinds 1 to 6 are the selection bar's commands on the ticked bookmarks: copy, edit, open,
 * share, delete and move.
 */
class BookmarkAction(private val vm: BookmarkVM, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> vm.copySelected()
            2 -> vm.editSelected()
            3 -> vm.openSelected()
            4 -> vm.shareSelected()
            5 -> vm.deleteSelected()
            6 -> vm.moveSelected()
            else -> vm.navigateUp()
        }
    }
}
