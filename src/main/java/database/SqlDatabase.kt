package database

import android.database.Cursor
import storage.PendingQuery

/** A database the dispatchers run statements on (ActionHandler cases 1 and 2). */
interface SqlDatabase {
    /** Runs [sql] with [bindArgs] as its values. */
    fun execSql(sql: String, bindArgs: Array<Any?>)

    fun query(query: PendingQuery?): Cursor
}
