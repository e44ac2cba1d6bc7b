/*
 * Runs a substring search over URL bookmarks with Room's raw query API. The query binds the
 * SessionManager user id, the URL type, one keyword pattern for both name and url, EXIST status
 * and isHide 0. It maps each cursor row to a BookmarkBean, wraps each bean in a
 * BookmarkItemViewModel and passes the list to RemoveBookmarksJob on the main thread. The cursor
 * is read on the calling thread, which is IO when launched from DelayedQueryCoroutine.
 */
package app.bookmark

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.billing2.SessionManager
import app.core2.BookmarkBean
import app.core2.BookmarkDao
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.bookmark.BookmarkVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryBookmarksCoroutine(
    private val viewModel: BookmarkVM,
    private val keyword: String
) {

    suspend fun run() {
        val bookmarkDao = BrowserDB.getDatabase().bookmarkDao()

        // The keyword is wrapped in % on both sides for a contains match, so "news" becomes
        // "%news%". A % or _ typed in the keyword also acts as a LIKE wildcard.
        val pattern = run {
            val sb = StringBuilder()
            sb.append('%')
            sb.append(keyword)
            sb.append('%')
            sb.toString()
        }

        val typeFilter = RecordType.URL
        val userId: Long = SessionManager.getUserId()
        val statusFilter = RecordStatus.EXIST
        val sql = "select * from bookmark where uin=? and type=? and (name like ? or url like ?) and deleteType=? and isHide=?"
        // Room requires the argument count to equal the six placeholders. Bind indices start at 1
        // and follow the order of the ? marks.
        val stmt = RoomSQLiteQuery.acquire(sql, 6)

        stmt.bindLong(1, userId)
        stmt.bindString(2, BookmarkDao.toTypeString(typeFilter))
        if (pattern == null) {
            stmt.bindNull(3)
        } else {
            stmt.bindString(3, pattern)
        }
        if (pattern == null) {
            stmt.bindNull(4)
        } else {
            stmt.bindString(4, pattern)
        }
        stmt.bindString(5, BookmarkDao.toStatusString(statusFilter))
        // Only rows with isHide 0 match, so hidden bookmarks never appear in results.
        stmt.bindLong(6, 0L)

        // The blocking query below must not run inside a suspending Room transaction; this call
        // enforces that on the current thread.
        bookmarkDao.__db.assertNotSuspendingTransaction()
        // false means the cursor is not copied, and null means no cancellation signal is passed.
        val cursor = query(
            bookmarkDao.__db,
            stmt,
            false, null
        )
        val result: ArrayList<BookmarkBean>
        try {
            // A missing column throws here, and the finally block still closes the cursor and
            // releases the statement.
            val uinIndex = getColumnIndexOrThrow(cursor, "uin")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val deleteTypeIndex = getColumnIndexOrThrow(cursor, "deleteType")
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            val urlIndex = getColumnIndexOrThrow(cursor, "url")
            val iconBgColorIndex = getColumnIndexOrThrow(cursor, "iconBgColor")
            val parentIdIndex = getColumnIndexOrThrow(cursor, "parentId")
            val createTimeIndex = getColumnIndexOrThrow(cursor, "createTime")
            val uuidIndex = getColumnIndexOrThrow(cursor, "uuid")
            val isHideIndex = getColumnIndexOrThrow(cursor, "isHide")
            val isAddIndex = getColumnIndexOrThrow(cursor, "isAdd")
            result = ArrayList<BookmarkBean>(cursor.count)

            while (cursor.moveToNext()) {
                val bUin = cursor.getLong(uinIndex)
                val bType = BookmarkDao.toBookmarkType(cursor.getString(typeIndex))
                val bDeleteType = BookmarkDao.toRecordStatus(cursor.getString(deleteTypeIndex))
                // SQL NULLs are turned into defaults. Name, url and uuid become an empty string,
                // and parentId becomes "0", the root value BookmarkTitleCoroutine checks for.
                val bName = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                val bUrl = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                val bIconBgColor = cursor.getInt(iconBgColorIndex)
                val bParentId = if (cursor.isNull(parentIdIndex)) null else cursor.getString(parentIdIndex)
                val bCreateTime = cursor.getLong(createTimeIndex)
                val bUuid = if (cursor.isNull(uuidIndex)) null else cursor.getString(uuidIndex)
                val bIsHide = cursor.getInt(isHideIndex) != 0
                val bIsAdd = cursor.getInt(isAddIndex) != 0

                result.add(
                    BookmarkBean(
                        bUin,
                        bType,
                        bDeleteType,
                        bName ?: "",
                        bUrl ?: "",
                        bIconBgColor,
                        bParentId ?: "0",
                        bCreateTime,
                        bUuid ?: "",
                        bIsHide,
                        bIsAdd
                    )
                )
            }
        } finally {
            cursor.close()
            // Releasing returns the pooled statement to Room; it must come after the cursor is
            // done.
            stmt.release()
        }

        val viewModels = result.map { BookmarkItemViewModel(viewModel, it) }
        withContext(Dispatchers.Main, RemoveBookmarksJob(viewModel, viewModels, null) as suspend CoroutineScope.() -> Unit)
    }
}
