/*
 * Keeps analytics events in the report table and hands them out in batches. Status 0 means
 * waiting. getRecords takes at most 50 waiting rows, updateRecords and updateAll write changed
 * rows back, deleteAll removes rows, and clear returns every row with another status to 0. Every
 * write runs inside inTransaction, which commits only when its block returns, so a failed batch
 * leaves the table unchanged.
 */
package app.core2

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteStatement
import model.ReportEntry

/**
 * Room DAO of the report table (BrowserHistoryEntry rows): the stored analytics events, sent in
 * batches. The merged report holder of app.core2 builds its DAO role on this class's adapters.
 */
class ReportDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter: EntityInsertionAdapter<BrowserHistoryEntry> = object : EntityInsertionAdapter<BrowserHistoryEntry>(database) {
        // nullif turns an id of 0 into NULL, so a new entry gets a table-chosen id, while a
        // nonzero id replaces the row that has it.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `report` (`id`,`event`,`status`,`createTime`) VALUES (nullif(?, 0),?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: BrowserHistoryEntry) {
            statement.bindLong(1, entity.id.toLong())
            val event = entity.json
            if (event == null) statement.bindNull(2) else statement.bindString(2, event)
            statement.bindLong(3, entity.status.toLong())
            statement.bindLong(4, entity.createTime)
        }
    }

    @JvmField
    val updateAdapter: EntityDeletionOrUpdateAdapter<BrowserHistoryEntry> = object : EntityDeletionOrUpdateAdapter<BrowserHistoryEntry>(database) {
        // UPDATE OR ABORT stops the statement on a constraint conflict; an entry whose id is not
        // stored changes nothing.
        override fun createQuery(): String =
            "UPDATE OR ABORT `report` SET `id` = ?,`event` = ?,`status` = ?,`createTime` = ? WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: BrowserHistoryEntry) {
            statement.bindLong(1, entity.id.toLong())
            val event = entity.json
            if (event == null) statement.bindNull(2) else statement.bindString(2, event)
            statement.bindLong(3, entity.status.toLong())
            statement.bindLong(4, entity.createTime)
            // The id is bound twice, once as the new value of id and once in WHERE to find the
            // row, so an entry keeps its id.
            statement.bindLong(5, entity.id.toLong())
        }
    }

    private val deleteAdapter = object : EntityDeletionOrUpdateAdapter<BrowserHistoryEntry>(database) {
        override fun createQuery(): String = "DELETE FROM `report` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: BrowserHistoryEntry) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    /** Puts every row being sent (status not 0) back to waiting. */
    @JvmField
    val resetStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        // IS NOT also matches a NULL status, which != would skip, so every row that is not plainly
        // waiting is reset.
        override fun createQuery(): String = "update report set status = 0 where status is not 0"
    }

    fun insert(entry: BrowserHistoryEntry) = inTransaction { insertAdapter.insert(entry) }

    /**
     * The whole list is written in one transaction, so a throw on any entry leaves none of them
     * stored.
     */
    fun insertAll(entries: List<BrowserHistoryEntry>) = inTransaction { insertAdapter.insert(entries) }

    /** At most 50 waiting rows (status 0), oldest first. */
    fun getRecords(): ArrayList<BrowserHistoryEntry> {
        // Ordering by createTime before the limit of 50 sends the oldest waiting events first;
        // newer ones wait for a later call.
        val query = RoomSQLiteQuery.acquire("select * from report where status = 0 order by createTime limit 50", 0)
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = roomQuery(database, query, false, null)
        try {
            val idIndex = cursor.getColumnIndexOrThrow("id")
            val eventIndex = cursor.getColumnIndexOrThrow("event")
            val statusIndex = cursor.getColumnIndexOrThrow("status")
            val createTimeIndex = cursor.getColumnIndexOrThrow("createTime")
            val rows = ArrayList<BrowserHistoryEntry>(cursor.count)
            while (cursor.moveToNext()) {
                val entry = BrowserHistoryEntry()
                entry.id = cursor.getInt(idIndex)
                entry.json = if (cursor.isNull(eventIndex)) null else cursor.getString(eventIndex)
                entry.status = cursor.getInt(statusIndex)
                entry.createTime = cursor.getLong(createTimeIndex)
                rows.add(entry)
            }
            return rows
        } finally {
            cursor.close()
            query.release()
        }
    }

    /** Writes the rows' current fields (their status after a send or a failed one). */
    fun updateRecords(entries: List<BrowserHistoryEntry>) = inTransaction { updateAdapter.handleMultiple(entries) }

    /** [updateRecords] for rows held as report entries. */
    fun updateAll(entries: List<ReportEntry>) = updateRecords(entries.filterIsInstance<BrowserHistoryEntry>())

    /** Removes the given rows (sent ones). */
    fun deleteAll(entries: List<ReportEntry>) =
        inTransaction { deleteAdapter.handleMultiple(entries.filterIsInstance<BrowserHistoryEntry>()) }

    /** Puts rows left in sending (e.g. by an earlier process) back to waiting, so they are sent again. */
    fun clear() {
        database.assertNotSuspendingTransaction()
        // The shared reset statement is released in finally even if the update throws, so the next
        // clear can reuse it.
        val statement = resetStatement.acquire()
        try {
            inTransaction { statement.executeUpdateDelete() }
        } finally {
            resetStatement.release(statement)
        }
    }

    /**
     * Runs block between beginTransaction and endTransaction and marks success only after block
     * returns; if block throws, endTransaction rolls back. The block's result, such as the row
     * count from handleMultiple, becomes the caller's return value.
     */
    private inline fun <T> inTransaction(block: () -> T): T {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val result = block()
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }
}
