/*
 * Prepares and starts one HLS download. Under the scheduler's shared lock it finds or creates the
 * task row and its folder, then finds or creates the matching header record. If a playlist file
 * and m3u8.list are already in the folder, it resumes by launching list jobs. Otherwise it resets
 * progress, re-reads both row ids, and either passes a remote playlist to rewriteM3u8 or parses a
 * local playlist file. Before each job is launched, owner.activeCount is raised under owner.lock.
 */
package app.download2

import app.common.value
import app.common.Ref
import app.core2.DownloadFileInfo
import app.core2.MediaItem
import storage.Query as SqlStatement
import db.DbUtil
import app.history.storage.DownloadManager
import app.history.storage.MediaEntry
import app.billing2.AppUtils
import app.utils.IconPathCache
import app.webview.ProbeSource
import com.tools.web.hi.browser.db.BrowserDB
import java.io.File
import java.io.FileWriter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun runM3u8DownloadJob(
    owner: DownloadScheduler,
    item: MediaEntry?,
    fallbackName: String,
    url: String
) {
    owner.runningTasks = 0
    val fileNameRef = Ref<String?>()
    // The download name is the item's referer, or fallbackName when the referer is null or empty.
    fileNameRef.value = item?.referer
    if (fileNameRef.value.isNullOrEmpty()) fileNameRef.value = fallbackName

    val db = BrowserDB.Companion
    val taskRef = Ref<MediaItem?>().apply {
        // The existing row is matched on URL plus name. A null result leads to a new task row
        // being created below.
        this.value = db.getDatabase().getDownloadDao().getTaskByUrlAndFileName(url, fileNameRef.value!!)
    }

    val dirRef = Ref<String>()
    // Wait until the shared lock can be taken
    while (!DownloadScheduler.logger.tryLock(null)) delay(200)
    // sourcePath is read before the branch below can update sourcePaths, so the folder always
    // comes from the value held at this point.
    val sourcePath = DownloadManager.sourcePaths[url]
    // safePath is empty when no source path is recorded for this URL, which puts the folder
    // directly under downloadDir.
    val safePath = if (sourcePath == null) "" else DownloadHelper.getNavigationPath(sourcePath)
    // safePath is joined with no separator of its own, so a non-empty value must end with one.
    // The folder is the download's own: its name plus the hash of the whole address, e.g. "/dl/site/clip_1a2b3c".
    dirRef.value = "${DownloadHelper.downloadDir}${File.separator}$safePath${fileNameRef.value}_${url.hashCode().toString(16)}"

    if (taskRef.value == null) {
        val dir = File(dirRef.value)
        if (!dir.exists()) dir.mkdirs()
        val newTask = MediaItem().apply {
            subtitle = url
            path = sourcePath
            cover = fileNameRef.value!!
            extension = "m3u8"
            category = 1
            // size is set to the creation time in milliseconds.
            size = System.currentTimeMillis()
            // author holds the playlist path inside the folder. An existing row is checked against
            // this path below.
            author = File(dirRef.value, fileNameRef.value).path
        }

        // The id is chosen from rows that are not in state 4 and have taskId of 1000 or more.
        val minQuery = SqlStatement.acquire(0, "select min(`taskId`) from downloadfile where state is not 4 and taskId >= 1000")
        val minDao = db.getDatabase()
        minDao.assertNotSuspendingTransaction()
        val minCursor = DbUtil.query(minDao, minQuery, false)
        val minId = try { if (minCursor.moveToFirst()) minCursor.getInt(0) else 0 } finally { minCursor.close(); minQuery.release() }

        // status gets the chosen id. With a minimum of 0 (no rows), it is 1000. With a minimum of
        // 1005, it is 1004. With a minimum of exactly 1000, it is max + 1, so a max of 1003 gives
        // 1004.
        newTask.status = if (minId == 0) 1000 else if (minId > 1000) minId - 1 else {
            val maxQuery = SqlStatement.acquire(0, "select max(`taskId`) from downloadfile where state is not 4 and taskId >= 1000")
            val maxDao = db.getDatabase()
            maxDao.assertNotSuspendingTransaction()
            val maxCursor = DbUtil.query(maxDao, maxQuery, false)
            try { if (maxCursor.moveToFirst()) maxCursor.getInt(0) else 0 } finally { maxCursor.close(); maxQuery.release() } + 1
        }

        db.getDatabase().getDownloadDao().insertTask(newTask)
        // The download page adds the new row at its top.
        app.bus.EventBus.get(event.DownloadInfoEvent::class.java.name).post(event.DownloadInfoEvent(newTask.url, newTask.fileName))
        taskRef.value = newTask
    } else {
        // The stored path of the existing task is recorded for this URL, for later lookups.
        taskRef.value?.path?.let { DownloadManager.sourcePaths[url] = it }
        val playlistPath = File(dirRef.value, fileNameRef.value).path
        // When the stored playlist path differs from the folder computed here, the task is pointed
        // at this folder's playlist and its name and extension are reset. These changes are only
        // saved by updateTask on the fresh-start path.
        if (taskRef.value!!.author != playlistPath) {
            taskRef.value!!.author = playlistPath
            taskRef.value!!.extension = "m3u8"
            taskRef.value!!.cover = fileNameRef.value!!
        }
        val dir = File(dirRef.value)
        if (!dir.exists()) dir.mkdirs()
    }

    val helper = DownloadScheduler.helper
    // The lock is released only after the task row and its folder exist, and after helper has been
    // read.
    DownloadScheduler.logger.unlock(null)

    // These list files, left by an earlier run, decide whether the download resumes.
    val m3u8List = File(dirRef.value, "m3u8.list")
    val audioList = File(dirRef.value, "audioList.list")
    val subtitleList = File(dirRef.value, "subtitleList.list")

    val infoRef = Ref<DownloadFileInfo?>().apply {
        this.value = db.getDatabase().getHeaderHistoryDao().findByUrlAndName(url, fileNameRef.value!!)
    }
    // A new header record starts with zeroed counters and takes iconPath from the cache, or ""
    // when there is none.
    if (infoRef.value == null) {
        infoRef.value = DownloadFileInfo().apply {
            this.url = url
            mediaUrl = item?.mediaUrl ?: url
            fileName = fileNameRef.value
            iconPath = IconPathCache.paths[url] ?: ""
            dir = dirRef.value
            downloadedBytes = 0
            totalBytes = 0
            segmentCount = 0
            segmentsDone = 0
            note = item?.note
        }
    }

    // A resume needs both the playlist file named after the task and m3u8.list. The byte and
    // segment-done counters are reset, while segmentCount is kept.
    if (File(dirRef.value, taskRef.value!!.cover).exists() && m3u8List.exists()) {
        infoRef.value!!.apply {
            downloadedBytes = 0
            totalBytes = 0
            segmentsDone = 0
        }
        db.getDatabase().getHeaderHistoryDao().insert(infoRef.value!!)

        // Each launch raises activeCount first. With both the audio and subtitle lists present, it
        // rises by 3 in total.
        synchronized(owner.lock) { owner.activeCount++ }
        AppUtils.applicationScope.launch(block = M3u8ListJob(owner, infoRef, taskRef))
        if (audioList.exists()) {
            synchronized(owner.lock) { owner.activeCount++ }
            AppUtils.applicationScope.launch(block = AudioListJob(owner, infoRef, taskRef))
        }
        if (subtitleList.exists()) {
            synchronized(owner.lock) { owner.activeCount++ }
            AppUtils.applicationScope.launch(block = SubtitleListJob(owner, infoRef, taskRef))
        }
        // Returning here skips the full reset and the row id lookups that follow.
        return
    }

    // A fresh start clears every counter, segmentCount included.
    infoRef.value!!.apply {
        downloadedBytes = 0
        totalBytes = 0
        segmentCount = 0
        segmentsDone = 0
    }
    taskRef.value!!.apply {
        duration = 0
        quality = 0
        category = 1
    }

    // The task is saved before the header record is inserted, and both are saved before their ids
    // are read back.
    db.getDatabase().getDownloadDao().updateTask(taskRef.value!!)
    db.getDatabase().getHeaderHistoryDao().insert(infoRef.value!!)

    val taskIdDao = db.getDatabase().getDownloadDao()
    val taskUrl = taskRef.value!!.url
    val taskFileName = taskRef.value!!.cover
    // The task row id is read back by URL and name among rows with hide = 0. A null URL or name
    // binds NULL, and "= NULL" matches no row, so the id becomes 0.
    val taskIdQuery = SqlStatement.acquire(2, "select id from downloadfile where url = ? and fileName = ? and hide = 0")
    if (taskUrl == null) taskIdQuery.bindNull(1) else taskIdQuery.bindString(1, taskUrl)
    if (taskFileName == null) taskIdQuery.bindNull(2) else taskIdQuery.bindString(2, taskFileName)
    db.getDatabase().assertNotSuspendingTransaction()
    val taskIdCursor = DbUtil.query(db.getDatabase(), taskIdQuery, false)
    taskRef.value!!.id = try { if (taskIdCursor.moveToFirst()) taskIdCursor.getInt(0) else 0 } finally { taskIdCursor.close(); taskIdQuery.release() }

    val infoIdDao = db.getDatabase().getHeaderHistoryDao()
    val infoUrl = taskRef.value!!.url
    val infoFileName = taskRef.value!!.cover
    // The header id is looked up with the task's URL and name, not the header's own fields. It
    // becomes 0 when no row matches.
    val infoIdQuery = SqlStatement.acquire(2, "select id from m3u8downloadfile where originalUrl = ? and name = ?")
    if (infoUrl == null) infoIdQuery.bindNull(1) else infoIdQuery.bindString(1, infoUrl)
    if (infoFileName == null) infoIdQuery.bindNull(2) else infoIdQuery.bindString(2, infoFileName)
    db.getDatabase().assertNotSuspendingTransaction()
    val infoIdCursor = DbUtil.query(db.getDatabase(), infoIdQuery, false)
    infoRef.value!!.id = try { if (infoIdCursor.moveToFirst()) infoIdCursor.getInt(0) else 0 } finally { infoIdCursor.close(); infoIdQuery.release() }

    val dirStr = dirRef.value
    val info = infoRef.value!!
    val mediaUrl = info.mediaUrl

    // Without a media URL nothing is downloaded, but both rows have already been saved.
    if (mediaUrl == null) return

    // A remote playlist saves the header in a transaction, updates the task, then hands off to
    // loadPlaylist and the playlist rewrite.
    if (!mediaUrl.startsWith("file://")) {
        val historyDao = db.getDatabase().getHeaderHistoryDao()
        db.getDatabase().assertNotSuspendingTransaction()
        db.getDatabase().beginTransaction()
        try {
            historyDao.update(info)
            db.getDatabase().setTransactionSuccessful()
        } finally {
            db.getDatabase().endTransaction()
        }
        db.getDatabase().getDownloadDao().updateTask(taskRef.value)
        helper.loadPlaylist(mediaUrl, info.fileName ?: "", ProbeSource.SNIFFER, true)
        // The remote media playlist is fetched, rewritten to local segment names and its segments downloaded.
        owner.rewriteM3u8(dirStr, mediaUrl, taskRef.value!!, info, "m3u8.list", ".ts", "localPlayList.m3u8")
        return
    }

    val localFile = File(mediaUrl.replace("file://", ""))
    if (!localFile.exists()) {
        // If the local playlist file is missing, the failure coroutine runs on the main thread and
        // the job stops.
        withContext(Dispatchers.Main, DownloadFailedCoroutine(null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        return
    }

    val lines = localFile.readLines()
    var duration = 0.0
    val segments = ArrayList<String>()

    // Tag and blank lines are skipped, except #EXTINF, whose durations are summed. Every other
    // line is a URI. For example, "#EXTINF:9.5," adds 9.5.
    for (line in lines) {
        if (line.startsWith("#") || line.isEmpty()) {
            if (line.startsWith("#EXTINF:")) {
                duration += "[^0-9.]".toRegex().replace(line.replace("#EXTINF:", "").replace(",", ""), "").toDouble()
            }
        } else {
            segments.add(line)
        }
    }
    // The duration is stored in milliseconds, so three 10-second segments give 30000.
    if (duration > 0.0) info.duration = (duration * 1000).toLong()

    val audioRef = Ref<String?>()
    val subtitleRef = Ref<String?>()

    val segCount = segments.size

    // A local master playlist: rewrite its entries to point at local copies
    if (segCount > 0 && segments[0].lowercase(Locale.getDefault()).contains(".m3u8")) {
        // The rewritten master replaces the file named after the task in the download folder.
        val outFile = File(dirStr, taskRef.value!!.cover)
        try {
            val writer = FileWriter(outFile)
            for (line in lines) {
                var out = line
                if (!line.startsWith("#") && line.isNotEmpty()) {
                    // Every variant URI becomes localPlayList.m3u8, so all of them point at the
                    // same local media playlist.
                    out = "localPlayList.m3u8"
                } else if (line.startsWith("#EXT-X-MEDIA")) {
                    if (line.contains("TYPE=AUDIO")) {
                        // The audio URI is kept in audioRef without its quotes and replaced with
                        // audio.m3u8. For example, URI="a/x.m3u8" becomes URI="audio.m3u8" and
                        // sets audioRef to a/x.m3u8.
                        val parts = line.replace("#EXT-X-MEDIA:", "").split(",")
                        val sb = StringBuilder("#EXT-X-MEDIA:")
                        for (p in parts) {
                            if (p.startsWith("URI", true)) {
                                audioRef.value = p.replace("URI=", "", true).replace("\"", "")
                                sb.append("URI=\"audio.m3u8\"").append(",")
                            } else {
                                sb.append(p).append(",")
                            }
                        }
                        // This drops the comma left after the last attribute.
                        out = sb.substring(0, sb.length - 1)
                    } else if (line.contains("TYPE=SUBTITLES")) {
                        // Subtitle tags are handled like audio ones, with the original URI kept in
                        // subtitleRef and replaced by subtitle.m3u8.
                        val parts = line.replace("#EXT-X-MEDIA:", "").split(",")
                        val sb = StringBuilder("#EXT-X-MEDIA:")
                        for (p in parts) {
                            if (p.startsWith("URI", true)) {
                                subtitleRef.value = p.replace("URI=", "", true).replace("\"", "")
                                sb.append("URI=\"subtitle.m3u8\"").append(",")
                            } else {
                                sb.append(p).append(",")
                            }
                        }
                        out = sb.substring(0, sb.length - 1)
                    }
                }
                writer.write("$out\n")
            }
            writer.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any error while writing ends in the failure coroutine, and no jobs are launched.
            withContext(Dispatchers.Main, DownloadFailedCoroutine(null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            return
        }

        // Audio and subtitle jobs are launched only when the master had a URI of that type.
        if (audioRef.value != null) {
            synchronized(owner.lock) { owner.activeCount++ }
            AppUtils.applicationScope.launch(block = AudioListCoroutine(owner, dirStr, info, audioRef, taskRef.value!!))
        }
        if (subtitleRef.value != null) {
            synchronized(owner.lock) { owner.activeCount++ }
            AppUtils.applicationScope.launch(block = SubtitleDownloadCoroutine(owner, dirStr, info, subtitleRef, taskRef.value!!))
        }
        synchronized(owner.lock) { owner.activeCount++ }
        // Only the first variant URI is downloaded.
        AppUtils.applicationScope.launch(block = VariantPlaylistJob(taskRef.value!!, info, owner, dirStr, segments[0]))
    } else {
        // A local media playlist goes through the same rewrite as a remote one, using the same
        // list, segment suffix and output names.
        owner.rewriteM3u8(dirStr, mediaUrl, taskRef.value!!, info, "m3u8.list", ".ts", "localPlayList.m3u8")
    }
}
