/*
 * Soft-deletes all history of the signed-in user with one precompiled Room update inside a
 * transaction. It then switches to the main thread so ClearHistoryListsCoroutine can update the
 * view model.
 */
package app.browser.listeners

import app.billing2.SessionManager
import app.bookmark.RecordStatus
import app.core2.HistoryDao
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.history.HistoryVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearHistoryCoroutine(val vm: HistoryVM) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val db = BrowserDB.database().getDownloadHistoryDao()
        val status = RecordStatus.DELETED
        val uin = SessionManager.getUserId()
        // Marks every history row of the current user as deleted
        val roomDb = db.__db
        // Room's guard against running this blocking write inside a suspending transaction.
        roomDb.assertNotSuspendingTransaction()
        val stmt = db.clearAllStatement.acquire()
        // Placeholder 1 takes the status as stored text, and placeholder 2 takes the user id.
        stmt.bindString(1, HistoryDao.statusToString(status))
        stmt.bindLong(2, uin)
        try {
            // If the update throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // the write back.
            roomDb.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                roomDb.setTransactionSuccessful()
            } finally {
                roomDb.endTransaction()
            }
        } finally {
            // Released in finally so the DAO can acquire the shared statement again after any
            // outcome.
            db.clearAllStatement.release(stmt)
        }
        withContext(Dispatchers.Main, ClearHistoryListsCoroutine(vm, null) as suspend CoroutineScope.() -> Unit)
    }
}
