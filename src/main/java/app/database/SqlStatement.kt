package app.database

import androidx.room.RoomSQLiteQuery

/** Room's pooled query as the HLS job builds its id lookups: argument count first, then the SQL. */
object SqlStatement {
    /** A query for [sql] with [argCount] arguments to bind; release it after use. */
    @JvmStatic
    fun acquire(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
