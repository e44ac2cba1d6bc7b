package app.core2

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Room DAO of the news_read table: which news items were opened. MixedHolder holds the same role
 * among its merged ones; this class is the DAO on its own ([database] and [insertAdapter] are read
 * by callers that write in their own transaction).
 */
class NewsReadDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter: EntityInsertionAdapter<NewsRead> = object : EntityInsertionAdapter<NewsRead>(database) {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `news_read` (`id`,`news_id`) VALUES (nullif(?, 0),?)"

        override fun bind(statement: SupportSQLiteStatement, entity: NewsRead) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.recordKey)
        }
    }

    fun insert(record: NewsRead) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertAdapter.insert(record)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** The row of news item [newsId], null when it was never opened. */
    fun getReadRecord(newsId: Long): NewsRead? {
        val query = RoomSQLiteQuery.acquire("select * from news_read where news_id =? limit 1", 1)
        query.bindLong(1, newsId)
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = roomQuery(database, query, false, null)
        try {
            if (!cursor.moveToFirst()) return null
            val record = NewsRead()
            record.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
            record.recordKey = cursor.getLong(cursor.getColumnIndexOrThrow("news_id"))
            return record
        } finally {
            cursor.close()
            query.release()
        }
    }
}
