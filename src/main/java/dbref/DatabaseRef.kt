package dbref

import android.database.sqlite.SQLiteDatabase

/** The open database of a helper, once it is open. */
class DatabaseRef(@JvmField var database: SQLiteDatabase?, @JvmField var openCount: Int)
