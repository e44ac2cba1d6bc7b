package app.core2

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import api.model.CategoryEntry
import api.model.CategoryItem
import api.model.IndexedItem
import app.billing2.SessionManager
import app.bookmark.RecordStatus
import app.bookmark.RecordType
import java.util.UUID

/*
 * The cloud sync's records (BrowserSyncManager): the back end's entries as local rows, and the
 * history table's paged upload query.
 */

/** A speed-dial entry of the back end as a navigation row of the signed-in user. */
fun IndexedItem.fromUploadBean(): RecordItem = RecordItem().also {
    it.uuid = id ?: UUID.randomUUID().toString()
    it.title = iconUrl ?: ""
    it.cover = name ?: ""
    it.author = url ?: ""
    it.description = desc ?: ""
    it.duration = index ?: 0
    it.timestamp = SessionManager.getUserId()
}

/** A bookmark or folder of the back end as a bookmark row of the signed-in user. */
fun CategoryItem.fromUploadBean(): BookmarkBean = BookmarkBean(
    SessionManager.getUserId(),
    if (type == RecordType.FOLDER.ordinal) RecordType.FOLDER else RecordType.URL,
    if (deleteFlag == RecordStatus.DELETED.ordinal) RecordStatus.DELETED else RecordStatus.EXIST,
    name ?: "",
    url ?: "",
    0,
    parentId ?: "0",
    createTime ?: System.currentTimeMillis(),
    uuid ?: UUID.randomUUID().toString(),
    false,
    false
)

/** A history entry of the back end as a history row of the signed-in user. */
fun CategoryEntry.fromUploadBean(): Story = Story().also {
    it.name = name ?: ""
    it.url = url ?: ""
    it.iconUrl = iconUrl ?: ""
    it.deleteType = if (deleteFlag == RecordStatus.DELETED.ordinal) RecordStatus.DELETED else RecordStatus.EXIST
    it.createTime = createTime ?: 0L
    it.uin = SessionManager.getUserId()
}

/** Stores rows (insert or replace by id). */
fun HistoryDao.replaceAll(rows: List<Story>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
        __insertionAdapterOfStory.insert(rows)
        __db.setTransactionSuccessful()
    } finally {
        __db.endTransaction()
    }
}

/**
 * One user's history rows made after since, oldest first: page pageNo of pageSize rows, at most
 * limit rows (as BookmarkDao.queryBookmarks).
 */
fun HistoryDao.queryHistory(uin: Long, since: Long, limit: Int, pageNo: Int, pageSize: Int): List<Story> {
    val sql = RoomSQLiteQuery.acquire(
        "select * from history where uin = ? and createTime > ? order by createTime asc limit ? offset ?", 4
    )
    sql.bindLong(1, uin)
    sql.bindLong(2, since)
    sql.bindLong(3, minOf(limit, pageSize).toLong())
    sql.bindLong(4, pageNo.toLong() * pageSize)
    __db.assertNotSuspendingTransaction()
    val c = query(__db, sql, false)
    try {
        val list = ArrayList<Story>(c.count)
        val idIdx = getColumnIndexOrThrow(c, "id")
        val uinIdx = getColumnIndexOrThrow(c, "uin")
        val typeIdx = getColumnIndexOrThrow(c, "itemType")
        val nameIdx = getColumnIndexOrThrow(c, "name")
        val iconIdx = getColumnIndexOrThrow(c, "iconUrl")
        val urlIdx = getColumnIndexOrThrow(c, "url")
        val firstIdx = getColumnIndexOrThrow(c, "firstName")
        val localIdx = getColumnIndexOrThrow(c, "localIcon")
        val delIdx = getColumnIndexOrThrow(c, "deleteType")
        val bgIdx = getColumnIndexOrThrow(c, "backgroundNumber")
        val hideIdx = getColumnIndexOrThrow(c, "isHide")
        val addIdx = getColumnIndexOrThrow(c, "isAdd")
        val timeIdx = getColumnIndexOrThrow(c, "createTime")
        while (c.moveToNext()) {
            val entry = Story()
            entry.id = c.getLong(idIdx)
            entry.uin = c.getLong(uinIdx)
            entry.itemType = c.getInt(typeIdx)
            entry.name = c.getString(nameIdx)
            entry.iconUrl = c.getString(iconIdx)
            entry.url = c.getString(urlIdx)
            entry.firstName = c.getString(firstIdx)
            entry.localIcon = c.getString(localIdx)
            entry.deleteType = HistoryDao.stringToStatus(c.getString(delIdx))
            entry.backgroundNumber = c.getInt(bgIdx)
            entry.isHide = c.getInt(hideIdx) != 0
            entry.isAdd = c.getInt(addIdx) != 0
            entry.createTime = c.getLong(timeIdx)
            list.add(entry)
        }
        return list
    } finally {
        c.close()
        sql.release()
    }
}
