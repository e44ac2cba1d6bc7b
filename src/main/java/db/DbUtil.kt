package db

import android.content.Context
import android.database.Cursor
import android.util.Log
import android.widget.Toast
import androidx.room.RoomDatabase
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteQuery
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Room queries (androidx.room.util.DBUtil), size and time formatting, logging and argument checks,
 * the helpers the minifier merged under this name.
 */
object DbUtil {

    /** Room's DBUtil.query: runs query on db; maybeCopy copies a windowed cursor into memory. */
    @JvmStatic
    fun query(db: Any?, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        roomQuery(db as RoomDatabase, query, maybeCopy, null)

    /** A byte count as "512 B", "1.5 KB", "12.3 MB", "1.2 GB". */
    @JvmStatic
    fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm" in the device's zone. */
    @JvmStatic
    fun formatTime(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))

    /** Writes msg to the log under tag with the android.util.Log priority (2 VERBOSE .. 6 ERROR). */
    @JvmStatic
    fun write(tag: String?, msg: String?, priority: Int) {
        Log.println(priority.coerceIn(Log.VERBOSE, Log.ASSERT), tag ?: "", msg ?: "")
    }

    @JvmStatic
    fun logError(tag: String?, msg: String?, t: Throwable?) {
        Log.e(tag, msg, t)
    }

    /** Shows message as a toast; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
    @JvmStatic
    fun showMessage(context: Context, message: CharSequence?, duration: Int) {
        Toast.makeText(context, message, duration).show()
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        check(expression)
    }

    @JvmStatic
    fun checkArgument(expression: Boolean) {
        require(expression)
    }

    /** An ad show about to be tried by a format controller (app.ads3): its tracking info is reported (BidReporter). */
    @JvmStatic
    fun save(info: settings.SettingsEntry) = app.ads.BidReporter.reportShowRequest(info)
}
