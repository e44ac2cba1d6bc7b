package util

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import com.facebook.internal.Validate

/** Shared helpers the dispatchers call: the Facebook SDK's start check and Room's query. */
object SharedUtils {
    /** Throws unless the Facebook SDK was started. */
    @JvmStatic
    fun checkInitialized() = Validate.sdkInitialized()

    /** Runs [query] on [database] (Room's query; [maybeCopy] copies a windowed cursor). */
    @JvmStatic
    fun query(database: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        androidx.room.util.query(database, query, maybeCopy, null)
}
