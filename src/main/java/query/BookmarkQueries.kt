package query

import app.billing2.SessionManager
import app.bookmark.RecordStatus
import app.core2.BookmarkBean
import app.core2.BookmarkDao

/**
 * The bookmarks directly inside folder parentId. Bits of defaults: 2 leaves hidden rows out
 * (otherwise isHide decides), 4 reads the signed-in user's rows (otherwise user 0's), 8 keeps
 * live rows only (otherwise deleted ones).
 */
fun queryBookmarks(defaults: Int, bookmarkDao: BookmarkDao, parentId: String?, isHide: Boolean): ArrayList<BookmarkBean> {
    val hide = if ((defaults and 2) != 0) false else isHide
    val uin = if ((defaults and 4) != 0) SessionManager.getUserId() else 0L
    val status = if ((defaults and 8) != 0) RecordStatus.EXIST else RecordStatus.DELETED
    return bookmarkDao.queryChildren(uin, parentId, status, hide)
}
