package app.bookmark

import com.tools.web.hi.browser.ui.bookmark.BookmarkVM

/** The bookmark screen's back action (kind 0): one level up, or close the screen at the top. */
class BookmarkAction(private val vm: BookmarkVM, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> vm.navigateUp()
        }
    }
}
