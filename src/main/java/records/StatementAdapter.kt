/*
 * Room's EntityInsertionAdapter compiles the SQL from createQuery once and calls bind for each
 * entity it inserts, filling the placeholders by position. The query and bind must choose the same
 * branch: kind 6 casts to WorkTag, any other kind to HistoryRecord, so an entity of the wrong type
 * throws ClassCastException.
 */
package records

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.WorkTag
import app.core2.HistoryRecord
import database.EntityAdapter

/**
 * Room insert statement of one table, chosen by [kind]: 6 a work tag (WorkTag: tag, work spec id),
 * 9 a download-history row (HistoryRecord); [owner] is the DAO that holds it.
 */
class StatementAdapter(@JvmField val owner: Any?, database: RoomDatabase?, @JvmField val kind: Int) :
    EntityInsertionAdapter<Any>(requireNotNull(database)), EntityAdapter {

    /**
     * Any kind but 6 writes download_history. IGNORE leaves an existing tag row in place, while
     * REPLACE overwrites a history row that has the same key.
     */
    override fun createQuery(): String = when (kind) {
        6 -> "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
        else -> "INSERT OR REPLACE INTO `download_history` (`id`,`name`,`url`,`fileUrl`,`fileName`,`filePath`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            6 -> {
                val tag = entity as WorkTag
                statement.bindString(1, tag.tag)
                statement.bindString(2, tag.workSpecId)
            }
            else -> {
                val row = entity as HistoryRecord
                // An id of 0 reaches the table as NULL through nullif in the query.
                statement.bindLong(1, row.id.toLong())
                bindText(statement, 2, row.name)
                bindText(statement, 3, row.url)
                bindText(statement, 4, row.fileUrl)
                bindText(statement, 5, row.fileName)
                bindText(statement, 6, row.filePath)
                statement.bindLong(7, row.createTime)
            }
        }
    }

    /**
     * Null text columns are bound as SQL NULL, since bindString takes no null.
     */
    private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }
}
