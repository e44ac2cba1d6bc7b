/*
 * Rebuilds the shared iconRecords map from every row of icon_list, keyed by url, reading on the
 * calling thread. Each row becomes an IconEntity, and the cursor and statement are released even
 * if reading throws. Rows with a null url are left out, and a later row with the same url replaces
 * an earlier one.
 */
package app.billing2

import app.core2.IconEntity
import app.billing2.IconManager.iconRecords
import com.tools.web.hi.browser.db.BrowserDB

fun loadIconCache() {
    // Cleared first, so a failed query leaves the map empty, not stale.
    iconRecords.clear()
    val db = BrowserDB.Companion.getInstance()
    val dao = db.getM3u8DownloadDao()
    val stmt = g5.c0_2.a(0, "select * from icon_list")
    dao.__db.assertNotSuspendingTransaction()
    val cursor = w5.g0_2.P(dao.__db, stmt, false)
    val arrayList: ArrayList<IconEntity>
    try {
        val columnIndexOrThrow = a0.i_2.H(cursor, "id")
        val columnIndexOrThrow2 = a0.i_2.H(cursor, "type")
        val columnIndexOrThrow3 = a0.i_2.H(cursor, "iconUrl")
        val columnIndexOrThrow4 = a0.i_2.H(cursor, "url")
        val columnIndexOrThrow5 = a0.i_2.H(cursor, "size")
        arrayList = ArrayList<IconEntity>(cursor.count)
        while (cursor.moveToNext()) {
            val iconEntity = IconEntity()
            iconEntity.id = cursor.getInt(columnIndexOrThrow)
            iconEntity.type = cursor.getInt(columnIndexOrThrow2)
            iconEntity.iconUrl = cursor.getString(columnIndexOrThrow3)
            iconEntity.url = cursor.getString(columnIndexOrThrow4)
            // A NULL size stays null instead of becoming a number.
            iconEntity.size = if (cursor.isNull(columnIndexOrThrow5)) null else Integer.valueOf(cursor.getInt(columnIndexOrThrow5))
            arrayList.add(iconEntity)
        }
    } finally {
        cursor.close()
        stmt.release()
    }
    val list = arrayList
    for (iconEntity2 in list) {
        iconRecords[iconEntity2.url ?: continue] = iconEntity2
    }
}
