/*
 * Data access for the SystemIdInfo table: a lookup by work spec id and generation, a delete that
 * binds one id to primaryStatement, and a list insert through the adapter. The constructor fixes
 * the adapter and both statements by variant. Each write calls db.c before its work, db.p after
 * the work succeeds and db.f in a finally block.
 */
package app.core2

import android.database.Cursor

class SystemIdInfoStore(val db: g5.z_2, variant: Int) : e6.h_2 {
    val insertionAdapter: e6.b_2
    val primaryStatement: androidx.room.SharedSQLiteStatement
    val secondaryStatement: androidx.room.SharedSQLiteStatement

    init {
        // The variant selects which set of statements this store works with
        if (variant != 1) {
            insertionAdapter = e6.b_2(this, db, 15)
            primaryStatement = DaoStatement(db, 0)
            secondaryStatement = DaoStatement(db, 1)
        } else {
            insertionAdapter = e6.b_2(this, db, 2)
            primaryStatement = e6.i_2(db, 0)
            secondaryStatement = e6.i_2(db, 1)
        }
    }

    fun deleteBySystemId(id: Long) {
        val database = db
        database.b()
        val statement = primaryStatement
        val compiled = statement.c()
        compiled.i(1, id)
        // statement.k(compiled) sits in the outer finally, so it runs even when c, F, p or f
        // throws.
        try {
            database.c()
            try {
                compiled.F()
                database.p()
            } finally {
                database.f()
            }
        } finally {
            statement.k(compiled)
        }
    }

    fun getSystemIdInfo(id: e6.j_2): e6.g_2? {
        val workSpecId: String? = id.a
        val query = g5.c0_2.a(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        // A null work spec id takes y(1) instead of a string bind, so it never reaches g.
        if (workSpecId == null) {
            query.y(1)
        } else {
            query.g(1, workSpecId)
        }
        query.i(2, id.b.toLong())
        val database = db
        database.b()
        val cursor: Cursor = w5.g0_2.P(database, query, false)
        try {
            val idColumn = a0.i_2.H(cursor, "work_spec_id")
            val generationColumn = a0.i_2.H(cursor, "generation")
            val systemIdColumn = a0.i_2.H(cursor, "system_id")
            // Only the first matching row is read; no match yields null, and a null work_spec_id
            // column gives a null specId.
            return if (cursor.moveToFirst()) {
                val specId = if (!cursor.isNull(idColumn)) cursor.getString(idColumn) else null
                val generation = cursor.getInt(generationColumn)
                val systemId = cursor.getInt(systemIdColumn)
                e6.g_2(specId, generation, systemId)
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun insertAll(list: List<*>) {
        val database = db
        database.b()
        database.c()
        try {
            insertionAdapter.p(list)
            database.p()
        } finally {
            database.f()
        }
    }
}
