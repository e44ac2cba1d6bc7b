package app.base

import app.billing2.SessionManager
import app.bookmark.RecordType
import app.core2.BookmarkBean
import com.tools.web.hi.browser.db.BrowserDB

/** Saves the page name at url as a bookmark of the signed-in user in folder parentId. */
class BookmarkWriter(private val name: String, private val url: String, private val parentId: String) {
    fun run(): BookmarkBean {
        val bookmark = BookmarkBean(SessionManager.getUserId(), RecordType.URL, name, url, 0, parentId)
        BrowserDB.getInstance().bookmarkDao().save(bookmark)
        return bookmark
    }
}
