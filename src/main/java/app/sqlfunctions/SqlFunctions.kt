package app.sqlfunctions

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.eventstore.StoreFunction
import app.metrics.DropReason
import java.io.ByteArrayOutputStream

/** Adds [count] drops of [transportName] for [reason] to log_event_dropped (a new row or the existing one). */
class DroppedEventRecorder(
    @JvmField val transportName: String?,
    @JvmField val count: Long,
    @JvmField val reason: DropReason,
) : StoreFunction {
    override fun apply(o1: Any?): Any? {
        val db = o1 as SQLiteDatabase
        val args = arrayOf(transportName, reason.ordinal.toString())
        val exists = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args).use { it.moveToNext() }
        if (!exists) {
            val values = ContentValues()
            values.put("log_source", transportName)
            values.put("reason", reason.ordinal)
            values.put("events_dropped_count", count)
            db.insert("log_event_dropped", null, values)
        } else {
            db.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + $count WHERE log_source = ? AND reason = ?",
                args,
            )
        }
        return null
    }
}

/** Joins the byte chunks of a payload (column 0 of each row, in row order) into one array. */
class CursorReader(@JvmField val kind: Int) : StoreFunction {
    override fun apply(o1: Any?): Any? {
        val cursor = o1 as Cursor
        val out = ByteArrayOutputStream()
        while (cursor.moveToNext()) {
            val chunk = cursor.getBlob(0)
            if (chunk != null) out.write(chunk)
        }
        return out.toByteArray()
    }
}
