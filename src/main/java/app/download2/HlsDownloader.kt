package app.download2

import android.net.Uri
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadTask
import download.DownloadCallback
import download.JobListenerAdapter
import com.tools.web.hi.browser.db.BrowserDB
import download.DownloadTracker
import event.DownloadFinishedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core2.MediaItem as DownloadItem
import app.core2.DownloadFileInfo as HlsInfo
import common.AppScope
import app.billing2.HttpClient
import app.billing2.UrlUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.text.Charsets
import kotlin.text.Regex

/**
 * Holds the state that the downloadSegments calls of a download's tracks share: counters, five
 * batch slots and one resume cursor per track.
 */
class HlsDownloader {
    /**
     * Each non-continuation downloadSegments call lowers this by one, never below zero, then polls
     * it every 500 ms until it reaches zero, so those first calls wait for one another.
     */
    var pendingBatches = 0

    /** The batches (video, audio, subtitle segments) still running, as the HLS job counts them. */
    var activeCount: Int
        get() = pendingBatches
        set(value) {
            pendingBatches = value
        }
    /** The running segment batches under the name the resume job uses. */
    var runningCount: Int
        get() = runningTasks
        set(value) {
            runningTasks = value
        }
    /**
     * Set by the first call that finds every segment counted; later calls that reach that point
     * return early.
     */
    var completed = false
    /**
     * Monitor for the counters, slot arrays and track cursors; the empty array serves only as the
     * object to synchronize on.
     */
    val lock = ByteArray(0)
    /**
     * Each flag is set to true once a batch of its track (.ts, .ts_a, .ts_s) has been started.
     */
    var tsFinished = false
    var audioFinished = false
    var subtitleFinished = false
    /**
     * Cursor per track: the segment URL the next batch starts from, empty before the first batch
     * and "end" once the last segment has been bound.
     */
    var lastTsName: String = ""
    var lastAudioName: String = ""
    var lastSubtitleName: String = ""
    @Volatile
    var runningTasks = 0
    var sizeBytes = 0L
    /**
     * Five batch slots, where 0 marks a free slot and 1 a taken one; a slot's index is added to
     * the batch's context id.
     */
    val slotInUse = IntArray(5)
    /**
     * The callback object of the batch holding each slot, null while the slot is free.
     */
    val slotTasks = arrayOfNulls<DownloadCallback>(5)

    companion object {
        /**
         * Saves a running HLS download's row and record (progress, bytes, speed text); the
         * segment listener calls it at most once a second.
         */
        @JvmStatic
        fun downloadNotifyReason(item: DownloadItem, info: HlsInfo) {
            synchronized(HlsTaskRegistry.lock) {
                BrowserDB.getInstance().downloadDao().update(item)
                BrowserDB.getInstance().hlsDao().update(info)
            }
        }

        /** Lets one HLS job at a time read and update the download records. */
        @JvmField
        val logger = kotlinx.coroutines.sync.Mutex()

        /** Playlist variants and cover pictures. */
        @JvmField
        val helper = HlsHelper
    }

    /**
     * Runs block for item on AppScope and returns at once without waiting for it.
     */
    fun launchTask(item: DownloadItem, block: suspend (DownloadItem) -> Unit) {
        AppScope.launch {
            block(item)
        }
    }

    /**
     * Starts the next batch of segment downloads for one track. The first call for a track
     * (isContinuation false) also adds the segments already on disk to the record and waits for
     * the other tracks. Each started batch launches a continuation call, which resumes at the
     * track's cursor. A missing or unreadable URL list ends the call early.
     */
    suspend fun downloadSegments(
        baseTask: HlsInfo,
        item: DownloadItem,
        playlistName: String,
        segmentFolder: String,
        isContinuation: Boolean
    ) {
        synchronized(lock) { runningTasks++ }
        val dirPath = baseTask.dirPath
        val urlHash = baseTask.url?.hashCode() ?: 0
        val slotTask = DownloadCallback()
        val outputDir = File(dirPath, segmentFolder)
        if (!outputDir.exists()) outputDir.mkdirs()
        val downloadListener = SegmentDownloadListener(outputDir, urlHash, slotTask, this, item, baseTask)
        val m3u8File = File(dirPath, playlistName)
        if (!m3u8File.exists()) {
            m3u8File.absolutePath
            return
        }
        // Each line is one absolute segment URL, as processPlaylist wrote it.
        val body: List<String> = try {
            BufferedReader(InputStreamReader(FileInputStream(m3u8File), Charsets.UTF_8), 8192).use { reader ->
                reader.lineSequence().toList()
            }
        } catch (e: Throwable) {
            e.message
            return
        }
        val newSegments = ArrayList<String>()
        val segmentNames = ArrayList<String>()
        val seenUrls: MutableSet<Int> = HashSet()
        var duplicates = 0
        var size = 0
        var srcSize = 0L

        // Walks unique URLs in order of first appearance, numbering them the way processPlaylist
        // numbers the local names. A segment whose file exists and is non-empty only adds its
        // length; the rest are queued with their names. Example: 12 unique URLs with files 0 to 4
        // present give size 5, and newSegments holds the other 7.
        runCatching {
            var index = 0
            for (line in body) {
                val tc = UrlUtils.getExtension(UrlUtils.getFileName(line))
                val code = line.hashCode()
                if (!seenUrls.contains(code)) {
                    seenUrls.add(code)
                    // Local segment files are named by their index plus the original extension
                    val name = if (tc.isEmpty()) index.toString() else "$index.$tc"
                    try {
                        val f = File(dirPath + File.separator + segmentFolder + File.separator + name)
                        if (f.exists() && f.length() != 0L) {
                            srcSize += f.length()
                            size++
                        } else {
                            newSegments.add(line)
                            segmentNames.add(name)
                        }
                    } catch (e: Throwable) {
                    }
                    index++
                } else {
                    duplicates++
                }
            }
        }

        // Only the first call per track adds the files already present, so continuation calls,
        // which see the same files, don't count them again.
        if (!isContinuation) {
            baseTask.downloadedCount = (baseTask.downloadedCount ?: 0) + size
            baseTask.totalSize = (baseTask.totalSize ?: 0L) + srcSize
            baseTask.downloadedSize = (baseTask.downloadedSize ?: 0L) + srcSize
            synchronized(lock) { if (pendingBatches > 0) pendingBatches-- }
            while (pendingBatches > 0) {
                delay(500L)
            }
        }

        // Claims the lowest free slot of five; with none free the call stops and undoes its
        // runningTasks increment.
        var slot = -1
        synchronized(lock) {
            for (i in 0 until 5) {
                if (slotInUse[i] == 0) {
                    slot = i
                    break
                }
            }
            if (slot == -1) {
                runningTasks--
                return
            }
            slotInUse[slot] = 1
            slotTasks[slot] = slotTask
        }

        // Context ids are kept apart per track type and per slot
        val baseId = when (segmentFolder) {
            ".ts_a" -> item.id * 10 + 100000
            ".ts_s" -> item.id * 10 + 200000
            else -> item.id * 10
        }
        // Example: item id 7 on the audio track (.ts_a) in slot 2 gives 70 + 100000 + 2 = 100072.
        val contextId = baseId + slot

        val downloaded = baseTask.downloadedCount
        // A null downloaded count, or one that differs from the total, means segments remain;
        // otherwise the finishing steps below run.
        if (downloaded == null || downloaded != baseTask.totalCount) {
            val queueSet = DownloadContext.QueueSet()
            // Progress callbacks for the batch come at most once a second.
            queueSet.setMinIntervalMillisCallbackProcess(1000)
            // The segment listeners save the download rows (Room refuses the main thread), so they are called on OkDownload's own threads.
            queueSet.setAutoCallbackToUIThread(false)
            queueSet.setPassIfAlreadyCompleted(true)
            // A file at the folder path stops the call here with an exception, before any task is
            // bound.
            if (outputDir.isFile) {
                throw IllegalArgumentException("parent path only accept directory path")
            }
            queueSet.setParentPathFile(outputDir)
            val contextBuilder = queueSet.commit()
            var boundCount = 0
            val missingCount = newSegments.size
            val finishedCount = 0
            val parentPath = outputDir.absolutePath
            // Skips new segments up to the one the track cursor names, binds from that one on, and
            // stops after 30. Example: 70 missing segments and an empty cursor bind 0 to 29 and
            // move the cursor to segment 30; the next call skips 30 and binds 30 to 59. A cursor
            // of "end" matches no line unless one reads end, so nothing is bound.
            synchronized(lock) {
                // Continue after the segment where the previous batch of this track stopped
                var lastName = when (segmentFolder) {
                    ".ts" -> lastTsName
                    ".ts_a" -> lastAudioName
                    else -> lastSubtitleName
                }
                var skipped = 0
                for (segment in newSegments) {
                    if (segment == lastName) {
                        lastName = ""
                    } else if (lastName.isNotEmpty()) {
                        skipped++
                        continue
                    }
                    // The file name is found by the segment's position in newSegments, counting
                    // the skipped ones.
                    val taskBuilder = DownloadTask.Builder(segment, parentPath, segmentNames[skipped + boundCount])
                    taskBuilder.setPassIfAlreadyCompleted(false)
                    taskBuilder.setConnectionCount(1)
                    val task = contextBuilder.bind(taskBuilder)
                    // Tag key 1 carries that same position in newSegments.
                    task.addTag(1, skipped + boundCount)
                    if (++boundCount >= 30) {
                        break
                    }
                }
                // A cursor that was never matched stays as it was; once every segment is bound the
                // cursor becomes "end"; otherwise it moves to the first unbound URL.
                val nextName = if (lastName.isNotEmpty()) {
                    ""
                } else if (newSegments.size <= skipped + boundCount) {
                    "end"
                } else {
                    newSegments[skipped + boundCount]
                }
                if (nextName.isNotEmpty()) {
                    when (segmentFolder) {
                        ".ts" -> lastTsName = nextName
                        ".ts_a" -> lastAudioName = nextName
                        else -> lastSubtitleName = nextName
                    }
                }
            }
            // A batch starts only when something was missing and bound; otherwise the call frees
            // its slot and lowers runningTasks below.
            if (missingCount != 0 && boundCount != 0) {
                contextBuilder.setListener(BatchDownloadListener(
                    this, baseTask, item, outputDir, finishedCount, slot,
                    segmentFolder, contextId, boundCount, missingCount, playlistName
                ))
                // Build or start failures are swallowed here; the context is stored in the
                // registry under contextId before it starts.
                runCatching {
                    val context = contextBuilder.build()
                    HlsTaskRegistry.contexts[contextId] = context
                    context.startOnParallel(JobListenerAdapter(downloadListener))
                }
                when (segmentFolder) {
                    ".ts" -> tsFinished = true
                    ".ts_a" -> audioFinished = true
                    ".ts_s" -> subtitleFinished = true
                }
                // Chains the next batch of this track at once while fewer than five calls run;
                // with five running, no further batch is launched from here.
                if (runningTasks < 5) {
                    AppScope.launch {
                        downloadSegments(baseTask, item, playlistName, segmentFolder, true)
                    }
                }
                return
            }
            synchronized(lock) { runningTasks-- }
            slotInUse[slot] = 0
            slotTasks[slot] = null
            return
        }

        if (completed) return
        completed = true
        // Both sizes are set to the playlist total, and the rows are saved under the registry lock
        // that downloadNotifyReason also holds.
        synchronized(HlsTaskRegistry.lock) {
            item.category = 4
            item.quality = 100
            item.totalSize = baseTask.totalSize ?: 0L
            item.downloadedSize = baseTask.totalSize ?: 0L
            BrowserDB.getInstance().downloadDao().update(item)
            BrowserDB.getInstance().hlsDao().update(baseTask)
        }
        DownloadTracker.removeRunning(item.id)
        DownloadTracker.notifyCompleted(item)
        // Conversion is launched on AppScope from the main dispatcher; this call doesn't wait for
        // it.
        withContext(Dispatchers.Main) {
            AppScope.launch { enqueueConvertCoroutine(item, baseTask) }
        }
        app.bus.EventBus.get(DownloadFinishedEvent::class.java.name)
            .post(DownloadFinishedEvent(item.sourceUrl, item.fileName, item.filePath, item.fileName))
        slotInUse[slot] = 0
        slotTasks[slot] = null
        synchronized(lock) { runningTasks-- }
    }

    /** The HLS job's name for [processPlaylist]: the same playlist rewrite, same arguments. */
    suspend fun rewriteM3u8(
        dirPath: String, playlistUrl: String, item: DownloadItem, baseTask: HlsInfo,
        playlistName: String, segmentFolder: String, outputName: String
    ) = processPlaylist(dirPath, playlistUrl, item, baseTask, playlistName, segmentFolder, outputName)

    /**
     * Turns one track's playlist into the URL list and the local playlist, then starts that
     * track's downloads. The first pass collects segment URIs and sums durations; the second
     * rewrites every line in place.
     */
    suspend fun processPlaylist(
        dirPath: String,
        playlistUrl: String,
        item: DownloadItem,
        baseTask: HlsInfo,
        playlistName: String,
        segmentFolder: String,
        outputName: String
    ) {
        val isLocal = playlistUrl.startsWith("file://")
        val lines: List<String>
        if (!isLocal) {
            val response = HttpClient.get(playlistUrl, item.headers)
            lines = if (response.code < 300 && response.body.isNotEmpty()) {
                // Bodies containing CRLF are split on CRLF, others on LF.
                if (response.body.contains("\r\n")) {
                    response.body.split("\r\n")
                } else {
                    response.body.split("\n")
                }
            } else {
                ArrayList()
            }
        } else {
            val localFile = File(playlistUrl.replace("file://", ""))
            lines = if (localFile.exists()) localFile.readLines() else ArrayList()
        }

        // An unreachable, failed or empty playlist ends the call here, and no segments are
        // downloaded.
        if (lines.isEmpty()) {
            withContext(Dispatchers.Main) {
            }
            return
        }

        val rewritten: MutableList<String> = ArrayList()
        var duration = 0.0
        // Lines that are neither comments nor empty are segment URIs; each #EXTINF adds its
        // duration. Example: "#EXTINF:9.5," and "#EXTINF:10.0,title" add up to 19.5 s, stored
        // below as 19500 ms.
        for (line in lines) {
            if (!line.startsWith("#") && line.isNotEmpty()) {
                rewritten.add(line)
            } else if (line.startsWith("#EXTINF:")) {
                val value = line.replace("#EXTINF:", "").substringBefore(",")
                duration = (Regex("[^0-9.]").replace(value, "").toDoubleOrNull() ?: 0.0) + duration
            }
        }
        if (rewritten.size == 0) {
            withContext(Dispatchers.Main) {
            }
            return
        }

        // Rebuilt from scratch on each call: the list of absolute segment URLs, one per line, that
        // downloadSegments reads back.
        val mediaE = File(dirPath, playlistName)
        if (mediaE.exists()) mediaE.delete()
        mediaE.parentFile?.mkdirs()

        val listOut = StringBuilder()
        val seenHashes = HashSet<Int>()
        var uniqueCount = 0
        var segCount = 0
        // Writes every URI, duplicates included, but counts each distinct one once toward the
        // total; the buffer is flushed to the file whenever its counter passes 100.
        for (entry in rewritten) {
            var segment = entry
            if (!UrlUtils.isAbsoluteUrl(segment)) {
                segment = if (isLocal) {
                    UrlUtils.resolveUrl(baseTask.url, segment)
                } else {
                    UrlUtils.resolveUrl(playlistUrl, segment)
                }
            }
            try {
                listOut.append(segment + '\n')
                segCount++
            } catch (e: Throwable) {
            }
            val hash = segment.hashCode()
            if (!seenHashes.contains(hash)) {
                seenHashes.add(hash)
                uniqueCount++
                segCount++
            }
            if (segCount > 100) {
                segCount = 0
                mediaE.appendText(listOut.toString())
                listOut.clear()
            }
        }
        mediaE.appendText(listOut.toString())
        listOut.clear()

        baseTask.durationMs = (1000 * duration).toLong()
        // Added rather than set, so the counts of a download's tracks sum into one total that the
        // downloaded count must reach.
        baseTask.totalCount = (baseTask.totalCount ?: 0) + uniqueCount
        BrowserDB.getInstance().hlsDao().upsert(baseTask)

        // A local playlist's copy takes the item's file name; a fetched one uses outputName.
        val outputFile = if (isLocal) File(dirPath, item.fileName) else File(dirPath, outputName)
        if (outputFile.exists()) outputFile.delete()
        outputFile.parentFile?.mkdirs()

        // Rewrite segment urls to local file names and fetch keys and init maps
        val indexMap: MutableMap<String, String> = HashMap()
        var segmentIndex = 0
        segCount = 0
        val m3u8Out = StringBuilder()
        for (entry in lines) {
            var line = entry
            if (line.isEmpty()) {
                try {
                    m3u8Out.append("\n")
                    segCount++
                } catch (e: Exception) {
                }
            } else if (!line.startsWith("#")) {
                // A URI seen before reuses its local name, so repeats map to one file.
                if (indexMap.containsKey(line)) {
                    val mapped = indexMap[line]
                    if (mapped != null) line = mapped
                } else {
                    // The local name keeps the URI's extension, with query and directories
                    // stripped. Example: ".../v/seg12.ts?t=1" as the fourth new URI of the .ts
                    // track becomes ".ts/3.ts" when UrlUtils.getExtension gives ts for
                    // "/seg12.ts".
                    val queryIndex = line.lastIndexOf("?")
                    var path = if (queryIndex == -1) line else line.substring(0, queryIndex)
                    if (path.contains("/")) {
                        path = path.substring(path.lastIndexOf("/"))
                    }
                    val extension = UrlUtils.getExtension(path)
                    val localName = if (extension.isEmpty()) {
                        "$segmentFolder/$segmentIndex"
                    } else {
                        "$segmentFolder/$segmentIndex.$extension"
                    }
                    segmentIndex++
                    indexMap[line] = localName
                    line = localName
                }
            } else if (line.startsWith("#EXT-X-KEY")) {
                // Attributes are copied except URI, which is pointed at a local key file in
                // dirPath, for example ts_acrypt.key on the .ts_a track; a key that downloads
                // empty is deleted.
                val parts = line.replace("#EXT-X-KEY:", "").split(",")
                val keyLine = StringBuilder()
                if (parts.size > 0) {
                    for (part in parts) {
                        if (part.startsWith("URI", true)) {
                            val uri = part.replace("URI=", "", true)
                            keyLine.append("URI=\"" + segmentFolder.replace(".", "") + "crypt.key\"")
                            keyLine.append(",")
                            var keyUrl = uri.replace("\"", "")
                            if (!UrlUtils.isAbsoluteUrl(keyUrl)) {
                                keyUrl = UrlUtils.resolveUrl(if (isLocal) baseTask.url else playlistUrl, keyUrl)
                            }
                            val keyFile = File(dirPath, segmentFolder.replace(".", "") + "crypt.key")
                            HttpClient.download(keyUrl, keyFile, false)
                            if (keyFile.length() == 0L) keyFile.delete()
                        } else {
                            keyLine.append(part)
                            keyLine.append(",")
                        }
                    }
                    // The trailing comma is dropped when the line is rebuilt.
                    line = "#EXT-X-KEY:" + keyLine.substring(0, keyLine.length - 1)
                }
            } else if (line.startsWith("#EXT-X-MAP")) {
                // The init map is downloaded to a local file such as "tsmap.mp4", resolved like
                // the segment URIs, and the URI attribute is rewritten to point at it.
                val parts = line.replace("#EXT-X-MAP:", "").split(",")
                val mapLine = StringBuilder()
                if (parts.size > 0) {
                    for (part in parts) {
                        if (part.startsWith("URI", true)) {
                            val uri = part.replace("URI=", "", true)
                            mapLine.append("URI=\"" + segmentFolder.replace(".", "") + "map.mp4\"")
                            mapLine.append(",")
                            val mapFile = File(dirPath, segmentFolder.replace(".", "") + "map.mp4")
                            mapFile.parentFile?.mkdirs()
                            // Unlike the key URI, this one is always passed through resolveUrl.
                            HttpClient.download(UrlUtils.resolveUrl(if (isLocal) baseTask.url else playlistUrl, uri.replace("\"", "")), mapFile, false)
                        } else {
                            mapLine.append(part)
                            mapLine.append(",")
                        }
                    }
                    line = "#EXT-X-MAP:" + mapLine.substring(0, mapLine.length - 1)
                }
            }
            // Lines are buffered and appended in chunks of about 100, and the final append writes
            // the remainder.
            try {
                m3u8Out.append(line + "\n")
                if (++segCount > 100) {
                    segCount = 0
                    outputFile.appendText(m3u8Out.toString())
                    m3u8Out.clear()
                }
            } catch (e: Throwable) {
            }
        }
        outputFile.appendText(m3u8Out.toString())
        m3u8Out.clear()
        // Called with isContinuation false, so this track's existing files are counted and it
        // waits for the other tracks before its first batch.
        downloadSegments(baseTask, item, playlistName, segmentFolder, false)
    }
}
