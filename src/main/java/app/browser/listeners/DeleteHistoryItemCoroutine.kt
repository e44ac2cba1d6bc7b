/*
 * Soft-deletes one history entry of the signed-in user through the DAO's precompiled delete
 * statement inside a transaction. Then, on the main thread, RemoveHistoryItemCoroutine receives
 * the same entry and view model.
 */
package app.browser.listeners

import app.billing2.SessionManager
import app.bookmark.RecordStatus
import app.core2.HistoryDao
import app.core2.Story
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.history.HistoryVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteHistoryItemCoroutine(val entry: Story, val vm: HistoryVM) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val db = BrowserDB.database().getDownloadHistoryDao()
        val id = entry.id
        val status = RecordStatus.DELETED
        val uin = SessionManager.getUserId()
        // Marks the single history row of the current user as deleted
        val roomDb = db.__db
        roomDb.assertNotSuspendingTransaction()
        val stmt = db.deleteItemStatement.acquire()
        // Bind order follows the statement's placeholders: the status text, then the entry id,
        // then the user id.
        stmt.bindString(1, HistoryDao.statusToString(status))
        stmt.bindLong(2, id)
        stmt.bindLong(3, uin)
        try {
            // A throw before setTransactionSuccessful leaves the transaction unmarked, so
            // endTransaction rolls it back.
            roomDb.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                roomDb.setTransactionSuccessful()
            } finally {
                roomDb.endTransaction()
            }
        } finally {
            // Released in finally so the pooled statement returns to the DAO whether or not the
            // update succeeded.
            db.deleteItemStatement.release(stmt)
        }
        withContext(Dispatchers.Main, RemoveHistoryItemCoroutine(entry, vm, null) as suspend CoroutineScope.() -> Unit)
    }
}
