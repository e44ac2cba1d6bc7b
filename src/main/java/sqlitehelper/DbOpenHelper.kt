package sqlitehelper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dbref.DatabaseRef

/**
 * A database helper that hands each step of opening the database to [callback] and keeps the
 * open database in [ref]. When [allowDataLossOnRecovery] is set, a database that cannot be opened
 * is deleted and made again.
 */
class DbOpenHelper(
    private val context: Context,
    private val name: String?,
    private val ref: DatabaseRef,
    private val callback: Callback,
    private val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(context, name, null, callback.version) {

    interface Callback {
        val version: Int
        fun onConfigure(db: SQLiteDatabase) {}
        fun onCreate(db: SQLiteDatabase)
        fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
        fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = onUpgrade(db, oldVersion, newVersion)
        fun onOpen(db: SQLiteDatabase) {}
    }

    override fun onConfigure(db: SQLiteDatabase) = callback.onConfigure(db)

    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(db, oldVersion, newVersion)

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onDowngrade(db, oldVersion, newVersion)

    override fun onOpen(db: SQLiteDatabase) {
        callback.onOpen(db)
        ref.database = db
        ref.openCount++
    }

    override fun getWritableDatabase(): SQLiteDatabase = try {
        super.getWritableDatabase()
    } catch (e: Exception) {
        if (!allowDataLossOnRecovery || name == null) throw e
        context.deleteDatabase(name)
        super.getWritableDatabase()
    }
}
