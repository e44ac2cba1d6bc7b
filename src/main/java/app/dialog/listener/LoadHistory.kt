/*
 * Reads every download_history row on the IO dispatcher and builds one HistoryRecord per row,
 * wrapping each in a DownloadItemWrapper. The list then goes to the view model's adapter. The
 * order comes from the SQL, which sorts by createTime descending.
 */
package app.dialog.listener

import app.core2.HistoryRecord
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.download.DownloadHistoryVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the download history select off the main thread, newest first,
 * wraps each entity in a DownloadItemWrapper and hands the list to the adapter.
 */
suspend fun DownloadHistoryVM.loadHistoryRows() {
    val wrappers = withContext(Dispatchers.IO) {
        val query = g5.c0_2.a(0, "select * from download_history order by createTime desc")
        val db = BrowserDB.getInstance()
        // Room's check that no suspending transaction is open on this thread runs before the read.
        db.assertNotSuspendingTransaction()
        val cursor = w5.g0_2.P(db, query, false)
        val historyList = try {
            val idIdx = a0.i_2.H(cursor, "id")
            val nameIdx = a0.i_2.H(cursor, "name")
            val urlIdx = a0.i_2.H(cursor, "url")
            val fileUrlIdx = a0.i_2.H(cursor, "fileUrl")
            val fileNameIdx = a0.i_2.H(cursor, "fileName")
            val filePathIdx = a0.i_2.H(cursor, "filePath")
            val createTimeIdx = a0.i_2.H(cursor, "createTime")

            // Sized to the row count; an empty table gives an empty list, and the adapter is still
            // updated with it.
            val list = ArrayList<HistoryRecord>(cursor.count)
            while (cursor.moveToNext()) {
                val entity = HistoryRecord()
                entity.id = cursor.getInt(idIdx)
                entity.name = cursor.getString(nameIdx)
                entity.url = cursor.getString(urlIdx)
                entity.fileUrl = cursor.getString(fileUrlIdx)
                entity.fileName = cursor.getString(fileNameIdx)
                entity.filePath = cursor.getString(filePathIdx)
                entity.createTime = cursor.getLong(createTimeIdx)
                list.add(entity)
            }
            list
        } finally {
            // The cursor is closed and the query released even when a read throws; the exception
            // then leaves the function and the adapter is not updated.
            cursor.close()
            query.release()
        }

        historyList.map { DownloadItemWrapper(it) }
    }

    // Runs after withContext returns, so the adapter is updated on the caller's dispatcher, not on
    // IO.
    adapter.update(wrappers, false)
}
