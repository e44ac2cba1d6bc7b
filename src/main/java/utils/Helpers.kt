package utils

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteQuery

object Helpers {
    /** Throws IllegalStateException (with [message] when given) unless [expression] holds. */
    @JvmStatic
    fun checkState(expression: Boolean, message: Any?) {
        if (!expression) throw IllegalStateException(message?.toString())
    }

    /** Runs [query] on [database] (Room's DBUtil.query, no cancellation signal). */
    @JvmStatic
    fun query(database: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        roomQuery(database, query, maybeCopy, null)
}
