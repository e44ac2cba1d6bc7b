package com.tools.web.hi.browser.ui.file

import com.tools.web.hi.browser.db.BrowserDB

/**
 * The video screen's play record when another video of the list starts: the file's history row
 * takes the start time as its last play time (the bitrate field, as SaveVideoRecordSuspend
 * stores it), so the recent list shows it first.
 */
object TempVideoRecorder {
    suspend fun recordVideoStartPlay(path: String) {
        val dao = BrowserDB.getDatabase().getHistoryDao()
        val file = runCatching { dao.getFileByPath(path) }.getOrNull() ?: return
        file.bitrate = System.currentTimeMillis()
        dao.updateFile(file)
    }
}
