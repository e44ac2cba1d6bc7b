/*
 * Stores a history entry for a URL. It first reads any existing history row with that URL to
 * borrow its name, then inserts a fresh HistoryRecord inside a transaction. The lookup goes
 * through BrowserDB's history DAO, while the insert uses the database and the insert adapter held
 * by dao. The name falls back in order: the given name, then the stored row's name, then a segment
 * taken from the URL. The work runs synchronously despite the suspend modifier.
 */
package app.core2

import app.billing2.UrlUtils
import com.tools.web.hi.browser.db.BrowserDB

class SaveHistory(private val dao: MultiTypeHolder, private val url: String, private val name: String?) {
    suspend fun save() {
        val historyDao = BrowserDB.getInstance().historyDao()
        val query = g5.c0_2.a(1, "select * from history where url = (?)")
        query.bindString(1, url)
        val historyDatabase = historyDao.__db
        historyDatabase.assertNotSuspendingTransaction()
        val cursor = w5.g0_2.P(historyDatabase, query, false)
        var record: Story? = null
        try {
            val idIndex = a0.i_2.H(cursor, "id")
            val uinIndex = a0.i_2.H(cursor, "uin")
            val itemTypeIndex = a0.i_2.H(cursor, "itemType")
            val nameIndex = a0.i_2.H(cursor, "name")
            val iconUrlIndex = a0.i_2.H(cursor, "iconUrl")
            val urlIndex = a0.i_2.H(cursor, "url")
            val firstNameIndex = a0.i_2.H(cursor, "firstName")
            val localIconIndex = a0.i_2.H(cursor, "localIcon")
            val deleteTypeIndex = a0.i_2.H(cursor, "deleteType")
            val backgroundNumberIndex = a0.i_2.H(cursor, "backgroundNumber")
            val isHideIndex = a0.i_2.H(cursor, "isHide")
            val isAddIndex = a0.i_2.H(cursor, "isAdd")
            val createTimeIndex = a0.i_2.H(cursor, "createTime")
            // Only the first matching row is read. With no row, record stays null.
            if (cursor.moveToFirst()) {
                record = Story()
                record.id = cursor.getLong(idIndex)
                record.uin = cursor.getLong(uinIndex)
                record.itemType = cursor.getInt(itemTypeIndex)
                // The "name" column is read into name, which realName falls back to.
                record.name = cursor.getString(nameIndex)
                record.iconUrl = cursor.getString(iconUrlIndex)
                record.url = cursor.getString(urlIndex)
                record.firstName = cursor.getString(firstNameIndex)
                record.localIcon = cursor.getString(localIconIndex)
                // The stored text column is converted to a status through
                // HistoryDao.stringToStatus.
                record.deleteType = HistoryDao.stringToStatus(cursor.getString(deleteTypeIndex))
                record.backgroundNumber = cursor.getInt(backgroundNumberIndex)
                // Any nonzero integer counts as true for both flags.
                record.isHide = cursor.getInt(isHideIndex) != 0
                record.isAdd = cursor.getInt(isAddIndex) != 0
                record.createTime = cursor.getLong(createTimeIndex)
            }
        } finally {
            // The cursor is closed and the statement released even when a column read throws.
            cursor.close()
            query.release()
        }
        val realName = name ?: record?.name ?: UrlUtils.getLastPathSegment(url)
        // Only url and name are set. A new row is inserted each time, and the matched row is left
        // unchanged.
        val history = HistoryRecord().apply {
            this.url = this@SaveHistory.url
            this.name = realName
        }
        val database = dao.primary as androidx.room.RoomDatabase
        database.assertNotSuspendingTransaction()
        // If the insert throws, endTransaction runs without setTransactionSuccessful, so the
        // insert is rolled back.
        database.beginTransaction()
        try {
            (dao.secondary as records.StatementAdapter).insert(history)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
