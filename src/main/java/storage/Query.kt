package storage

import androidx.room.RoomSQLiteQuery

/** Room's pooled query, taken with its argument count first. */
object Query {
    @JvmStatic
    fun acquire(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
