package g5

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteStatement

/*
 * Room's classes and calls under the minifier's short names, for the Room-generated DAO code that
 * still uses them (app.helper.AppUtils' queries): each name is the served androidx.room API it
 * stands for.
 */

/** RoomDatabase. */
typealias z_2 = RoomDatabase

/** The statement base of Room's entity adapters (EntityInsertionAdapter, EntityDeletionOrUpdateAdapter). */
typealias f_2 = SharedSQLiteStatement

/** RoomDatabase.assertNotSuspendingTransaction. */
fun RoomDatabase.b() = assertNotSuspendingTransaction()

/** RoomDatabase.beginTransaction. */
fun RoomDatabase.c() = beginTransaction()

/** RoomDatabase.setTransactionSuccessful. */
fun RoomDatabase.p() = setTransactionSuccessful()

/** RoomDatabase.endTransaction. */
fun RoomDatabase.f() = endTransaction()

/** bindLong. */
fun SupportSQLiteProgram.i(index: Int, value: Long) = bindLong(index, value)

/** bindString. */
fun SupportSQLiteProgram.g(index: Int, value: String) = bindString(index, value)

/** bindNull. */
fun SupportSQLiteProgram.y(index: Int) = bindNull(index)

/** SupportSQLiteStatement.executeUpdateDelete. */
fun SupportSQLiteStatement.F(): Int = executeUpdateDelete()

/** SharedSQLiteStatement.acquire. */
fun SharedSQLiteStatement.c(): SupportSQLiteStatement = acquire()

/** SharedSQLiteStatement.release. */
fun SharedSQLiteStatement.k(statement: SupportSQLiteStatement) = release(statement)

/** EntityInsertionAdapter.insert(entity): the adapter is an insertion adapter. */
@Suppress("UNCHECKED_CAST")
fun SharedSQLiteStatement.q(entity: Any?) = (this as EntityInsertionAdapter<Any?>).insert(entity)

/** EntityDeletionOrUpdateAdapter.handleMultiple(entities): the adapter is a deletion/update adapter. */
@Suppress("UNCHECKED_CAST")
fun SharedSQLiteStatement.o(entities: Iterable<Any?>): Int =
    (this as EntityDeletionOrUpdateAdapter<Any?>).handleMultiple(entities)

/** EntityInsertionAdapter.insert(entities): the adapter is an insertion adapter. */
@Suppress("UNCHECKED_CAST")
fun SharedSQLiteStatement.p(entities: Iterable<Any?>) = (this as EntityInsertionAdapter<Any?>).insert(entities)
