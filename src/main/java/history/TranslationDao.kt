package history

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.tools.web.hi.browser.db.BrowserDB

/** The translation cache and history (table `h`). */
class TranslationDao(val db: RoomDatabase) {

    /** Writes records; callers run it inside the database's transaction. */
    val recordAdapter = RecordAdapter()

    inner class RecordAdapter {
        /** Inserts [records], replacing rows of the same id. */
        fun insert(records: List<TranslationRecord>) {
            val sql = db.openHelper.writableDatabase
            for (record in records) {
                val values = valuesOf(record)
                if (record.id == 0L) values.remove("a")
                record.id = sql.insert("h", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
        }

        /** Updates the row of [record]'s id. */
        fun update(record: TranslationRecord) {
            db.openHelper.writableDatabase.update("h", SQLiteDatabase.CONFLICT_REPLACE, valuesOf(record), "a = ?", arrayOf<Any>(record.id))
        }
    }

    private fun valuesOf(r: TranslationRecord) = ContentValues().apply {
        put("a", r.id)
        put("b", r.fromLang)
        put("c", r.toLang)
        put("d", r.text)
        put("e", r.basicResult)
        put("f", r.advancedResult)
        put("g", r.result)
        put("h", r.hidden)
        put("i", r.time)
        put("j", r.detectedLang)
    }
}

/** The translation DAO of the browser database. */
fun BrowserDB.translationDao(): TranslationDao = TranslationDao(this)
