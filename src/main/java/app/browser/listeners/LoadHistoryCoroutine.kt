/*
 * Reads the signed-in user's non-hidden, non-deleted history rows from Room newest first and maps
 * each cursor row to a Story. It builds a list that puts a day header before each run of same-day
 * entries. Every loaded entry is also appended to vm.items, which GroupHistoryByDayCoroutine later
 * filters by keyword. The built list goes to DeselectItemsCoroutine on the main thread.
 */
package app.browser.listeners

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.billing2.SessionManager
import app.bookmark.RecordStatus
import app.core2.HistoryDao
import app.core2.Story
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.history.HistoryContentVM
import com.tools.web.hi.browser.ui.history.HistoryTimeVM
import com.tools.web.hi.browser.ui.history.HistoryVM
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xl.CoroutineLauncher

class LoadHistoryCoroutine(val vm: HistoryVM) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = BrowserDB.database().getDownloadHistoryDao()
        val uid = SessionManager.getUserId()
        val status = RecordStatus.EXIST
        // The three placeholders are the user id, the status text and isHide. Descending
        // createTime is what lets the grouping below emit one header per day.
        val sql = RoomSQLiteQuery.acquire("select * from history where uin= (?) and deleteType = (?) and isHide = (?) order by createTime desc", 3)
        sql.bindLong(1, uid)
        sql.bindString(2, HistoryDao.statusToString(status))
        // 0 selects rows whose isHide flag is false.
        sql.bindLong(3, 0L)
        dao.__db.assertNotSuspendingTransaction()
        // This is a blocking query, and getColumnIndexOrThrow fails if any expected column is
        // missing from the cursor.
        val c = query(dao.__db, sql, false)
        val entries = try {
            var idIdx = getColumnIndexOrThrow(c, "id")
            var uinIdx = getColumnIndexOrThrow(c, "uin")
            var itypeIdx = getColumnIndexOrThrow(c, "itemType")
            var nameIdx = getColumnIndexOrThrow(c, "name")
            var iconIdx = getColumnIndexOrThrow(c, "iconUrl")
            var urlIdx = getColumnIndexOrThrow(c, "url")
            var firstIdx = getColumnIndexOrThrow(c, "firstName")
            var localIdx = getColumnIndexOrThrow(c, "localIcon")
            var delIdx = getColumnIndexOrThrow(c, "deleteType")
            var bgIdx = getColumnIndexOrThrow(c, "backgroundNumber")
            var hideIdx = getColumnIndexOrThrow(c, "isHide")
            var addIdx = getColumnIndexOrThrow(c, "isAdd")
            var timeIdx = getColumnIndexOrThrow(c, "createTime")
            val cnt = c.count
            // Sized from the row count so the list does not have to grow while it fills.
            val list = ArrayList<Story>(cnt)
            while (c.moveToNext()) {
                val entry = Story()
                entry.id = c.getLong(idIdx)
                entry.uin = c.getLong(uinIdx)
                entry.itemType = c.getInt(itypeIdx)
                entry.name = c.getString(nameIdx)
                entry.iconUrl = c.getString(iconIdx)
                entry.url = c.getString(urlIdx)
                entry.firstName = c.getString(firstIdx)
                entry.localIcon = c.getString(localIdx)
                // deleteType is stored as text and mapped back through HistoryDao, the same
                // conversion used for the bound status.
                entry.deleteType = HistoryDao.stringToStatus(c.getString(delIdx))
                entry.backgroundNumber = c.getInt(bgIdx)
                // Boolean columns are stored as integers, and any non-zero value reads as true.
                entry.isHide = c.getInt(hideIdx) != 0
                entry.isAdd = c.getInt(addIdx) != 0
                entry.createTime = c.getLong(timeIdx)
                list.add(entry)
            }
            list
        } finally {
            // Runs even when mapping throws, closing the cursor and returning the query to Room's
            // pool.
            c.close()
            sql.release()
        }
        val cal = Calendar.getInstance()
        var lastDay = 0L
        val filtered = ArrayList<Any>()
        for (item in entries) {
            val entry = item as Story
            // Trace: rows at 14:30 and 09:10 today, then 22:00 yesterday, give header(today),
            // entry, entry, header(yesterday), entry.
            cal.timeInMillis = entry.createTime
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            val last = lastDay
            // A new day header starts when the entry's day is not the last header's day
            if (last == 0L || last != cal.timeInMillis) {
                val ts = cal.timeInMillis
                lastDay = ts
                filtered.add(HistoryTimeVM(vm, CoroutineLauncher.formatDay(ts)))
            }
            filtered.add(HistoryContentVM(vm, entry))
            // vm.items keeps the full unfiltered list in load order, because filtering happens
            // only in the grouped list.
            vm.items.add(entry)
        }
        withContext(Dispatchers.Main, DeselectItemsCoroutine(vm, filtered, null) as suspend CoroutineScope.() -> Unit)
    }
}
