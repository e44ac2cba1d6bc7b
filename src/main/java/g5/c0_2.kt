package g5

import androidx.room.RoomSQLiteQuery

/**
 * Room's pooled query under the minifier's short name (the DAO code that Room generated calls
 * g5.c0_2.a(argCount, sql)): forwards to androidx.room's RoomSQLiteQuery.acquire.
 */
object c0_2 {
    /** RoomSQLiteQuery.acquire(sql, argCount): a query for sql with argCount arguments to bind. */
    @JvmStatic
    fun a(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
