package app.download2

import androidx.sqlite.db.SimpleSQLiteQuery
import app.core2.HeaderHistory
import com.tools.web.hi.browser.db.BrowserDB

/** The request headers recorded per address (the header_history table). Call off the main thread. */
object HeaderHistoryStore {
    /** The row recorded for [url], or null. */
    fun getByUrl(url: String): HeaderHistory? {
        val query = SimpleSQLiteQuery("select * from header_history where url = ? limit 1", arrayOf<Any?>(url))
        BrowserDB.getInstance().query(query).use { cursor ->
            if (!cursor.moveToFirst()) return null
            return HeaderHistory().apply {
                val idIndex = cursor.getColumnIndexOrThrow("id")
                id = if (cursor.isNull(idIndex)) null else cursor.getInt(idIndex)
                this.url = cursor.getString(cursor.getColumnIndexOrThrow("url"))
                headerJson = cursor.getString(cursor.getColumnIndexOrThrow("headerJson"))
            }
        }
    }
}
