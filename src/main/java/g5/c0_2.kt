package g5

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Room's pooled query under the minifier's short name (the DAO code that Room generated calls
 * g5.c0_2.a(argCount, sql) and binds through y/g/i): an androidx.room RoomSQLiteQuery from
 * RoomSQLiteQuery.acquire, with the short bind calls as members so the Java DAO code can call them too;
 * release hands the query back to Room's pool.
 */
class c0_2 private constructor(@JvmField val query: RoomSQLiteQuery) :
    SupportSQLiteQuery by query, SupportSQLiteProgram by query {

    /** bindNull. */
    fun y(index: Int) = query.bindNull(index)

    /** bindString. */
    fun g(index: Int, value: String) = query.bindString(index, value)

    /** bindLong. */
    fun i(index: Int, value: Long) = query.bindLong(index, value)

    /** RoomSQLiteQuery.release: back to Room's pool. */
    fun release() = query.release()

    companion object {
        /** RoomSQLiteQuery.acquire(sql, argCount): a query for sql with argCount arguments to bind. */
        @JvmStatic
        fun a(argCount: Int, sql: String): c0_2 = c0_2(RoomSQLiteQuery.acquire(sql, argCount))
    }
}
