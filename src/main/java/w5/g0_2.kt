package w5

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Room's query helper under the minifier's short name (the DAO code that Room generated calls it as
 * w5.g0_2.P): forwards to androidx.room's DBUtil.
 */
object g0_2 {
    /** DBUtil.query without a cancellation signal: runs query on db, the rows copied out first when maybeCopy asks for it. */
    @JvmStatic
    fun P(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        roomQuery(db, query, maybeCopy, null)
}
