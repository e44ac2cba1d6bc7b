/*
 * Builds and keeps the app's list of local files: a scan walks the app's own document folder and
 * queries MediaStore's file table. It filters the cursor rows by path, extension and existence,
 * then reconciles the result with the records stored through BrowserDB's historyDao. refreshFiles
 * runs one scan at a time under a mutex, scanState is posted true while a scan runs, and
 * scanEnabled is cleared at the end, so later calls return at once until it is set again. Paths
 * found missing along the way are handed back to the system media scanner. Helpers turn a stored
 * MediaFile into a FileItem, share paths through a chooser, and ask before deleting an item.
 */
package app.media3

import android.app.Activity
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.base.AppUtils
import app.billing2.FileItemFactory
import app.ads.MmkvCache
import app.bus.EventBus as MessageBus
import app.common.bind.NullableLiveData
import app.core2.MediaFile
import app.core2.ScanCompletionListener
import app.dialog.listener.ActionFunction
import app.dialog2.ActionDialog
import app.event.ScanDoneEvent
import app.filetype.ApkTypes
import app.filetype.ArchiveTypes
import app.filetype.AudioTypes
import app.filetype.DocumentTypes
import app.filetype.FileItem
import app.filetype.FileType
import app.filetype.ImageTypes
import app.filetype.VideoTypes
import app.mime.FileOpenHelper
import app.share.ShareBuilder
import app.fileio.FileUtils
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.BrowserDB
import java.io.File
import java.util.regex.Pattern
import kotlin.jvm.Volatile
import kotlinx.coroutines.sync.withLock
import kotlin.math.abs

/**
 * 扫描本地的文件
 */
object MediaFileScanner {

    /** This object, as the Java callers read it (MediaFileScanner.instance). */
    @JvmField
    val instance: MediaFileScanner = this

    /** Asks the system media scanner to look at path again (a file, or a folder whose files changed). */
    @JvmStatic
    fun scanFile(path: String?) {
        if (path == null) return
        // A null path is ignored; the scan runs without a completion callback, unlike scanMedia.
        android.media.MediaScannerConnection.scanFile(
            com.tools.web.hi.browser.app.BaseApplication.getContext(), arrayOf(path), null, null
        )
    }

    /** The extensions of the files the scan records (pictures, videos, documents, music, apps, archives), lower case. */
    @JvmStatic
    val lazyFiles: Lazy<Set<String>> = lazy {
        // Computed on first read and returns the same set object as extensions, so both names
        // refer to one set.
        extensions
    }

    /**
     * Folder for document files: the app-specific external "document" folder, or a "document"
     * folder under internal files when getExternalFilesDir returns null. scanFiles walks only the
     * external one and skips the walk when it is null.
     */
    @JvmField
    val documentDir: File = run {
        val context = AppUtils.getApplication()
        context.getExternalFilesDir("document") ?: File(context.filesDir, "document")
    }

    /**
     * Cleared at the end of each finished scan; while false, scanFiles returns without scanning.
     * It is volatile so other threads see the cleared value.
     */
    @Volatile
    @JvmField
    var scanEnabled: Boolean = true

    /**
     * Insertion-ordered union of each category's extensions; an extension listed by two categories
     * is kept once. scanFiles builds its extension regex from this set in this order.
     */
    @JvmStatic
    val extensions = linkedSetOf<String>().apply {
        addAll(ImageTypes.iconRes.extensionSet())
        addAll(VideoTypes.iconRes.extensions())
        addAll(DocumentTypes.iconRes.extensions())
        addAll(AudioTypes.iconRes.extensions())
        addAll(ApkTypes.iconRes.extensionSet())
        addAll(ArchiveTypes.iconRes.extensionSet());
    }

    //正则表达式验证文件路径前匹配隐藏文件夹
    @JvmField
    val hiddenPattern: Pattern =
        Pattern.compile("^(.*/\\..*).*$", Pattern.CASE_INSENSITIVE)

    /**
     * Returns false only when the path is known to be gone: Os.access reports no F_OK access, or
     * throws with ENOENT. The path is then passed to scanMedia so the system scanner can refresh
     * its entry. Any other errno falls through to true, so for example a permission error counts
     * as available.
     */
    @JvmStatic
    fun isFileAvailable(path: String): Boolean {
        try {
            if (!Os.access(path, OsConstants.F_OK)) {
                scanMedia(path);
                return false;
            }
        } catch (e: ErrnoException) {
            if (e.errno == OsConstants.ENOENT) {
                scanMedia(path);
                return false;
            }
        }
        return true;
    }

    //多媒体的匹配
    @JvmField
    val filesUri: Uri = MediaStore.Files.getContentUri("external")


    /**
     * Matches paths under the external root's Android folder, paths starting with /data, and paths
     * under a fixed folder of the external root followed by a 32-character name of digits and
     * lowercase letters. scanFiles drops every matching row. The match is case sensitive.
     */
    @JvmStatic
    val excludedPattern: Pattern = Pattern.compile(
        "^((" + Environment.getExternalStorageDirectory() + "/Android)|(/data)|(" +
            Environment.getExternalStorageDirectory() + "/tencent/micromsg/[0-9a-z]{32})).*"
    )

    /**
     * Picks the FileType by testing mimeType, which scanFiles fills with the file extension,
     * against each category's extension set in turn: image, video, audio, app package, archive,
     * document. The first set that holds it wins, and null or unknown gives UNDEFINE; e.g. "mp3"
     * held only by the audio set gives AUDIO. The FileItem from FileItemFactory then gets size,
     * path, name and that extension.
     */
    @JvmStatic
    fun toFileItem(entity: MediaFile): FileItem {
        val mime = entity.mimeType ?: ""
        val fileType = when {
            ImageTypes.iconRes.extensionSet().contains(mime) -> {
                FileType.IMG
            }

            VideoTypes.iconRes.extensions().contains(mime) -> {
                FileType.VIDEO
            }

            AudioTypes.iconRes.extensions().contains(mime) -> {
                FileType.AUDIO
            }

            ApkTypes.iconRes.extensionSet().contains(mime) -> {
                FileType.APK
            }

            ArchiveTypes.iconRes.extensionSet().contains(mime) -> {
                FileType.ZIP
            }

            DocumentTypes.iconRes.extensions().contains(mime) -> {
                FileType.DOC
            }

            else -> {
                FileType.UNDEFINE
            }
        }
        return FileItemFactory.build(fileType).apply {
            size = entity.size
            path = entity.path
            name = entity.fileName
            this.mimeType = mime
        }
    }

    /**
     * 扫描新的图片出来
     */
    @JvmStatic
    fun scanMedia(vararg filePath: String) {
        // An empty call returns without contacting the scanner; otherwise all paths go in one
        // request whose completion goes to ScanCompletionListener(6).
        if (filePath.isEmpty()) return
        MediaScannerConnection.scanFile(
            AppUtils.getApplication(),
            filePath,
            null,
            ScanCompletionListener(6)
        )
    }

    /**
     * 分享
     */
    @JvmStatic
    fun shareFiles(activity: Activity, pathList: List<String>) {
        if (pathList.isEmpty()) return
        val uriList = mutableListOf<Uri>()
        // The MIME type comes from the first path's extension only and is applied to the whole
        // share, so a mixed list is typed by its first file.
        val extension = FileUtils.getFileExtension(pathList[0])
        val mimeType = FileOpenHelper.getMimeType(extension)
        for (value in pathList) {
            // An empty path ends the whole share, not just that entry, even if earlier paths were
            // already converted.
            if (TextUtils.isEmpty(value)) return
            val file = File(value)
            var uri: Uri? = null
            try {
                // Content URI through this app's FileProvider with authority
                // <package>.fileprovider. If that throws, a plain file URI is used instead, and a
                // path that fails both is left out.
                uri = FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".fileprovider",
                    file
                )

            } catch (e: Throwable) {
                try {
                    e.printStackTrace()
                    uri = Uri.fromFile(file)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            uri?.apply {
                uriList.add(this)
            }
        }
        // Nothing shareable remains, so no chooser is shown.
        if (uriList.isEmpty()) return

        val shareBuilder = ShareBuilder(activity)

        if (uriList.size == 1) {
            shareBuilder.uri = uriList[0];
            val type = if ("text/plain" == mimeType) "*/*" else mimeType
            shareBuilder.type = type
        } else {
            if (arrayOf("image/*", "video/*", "audio/*").contains(mimeType)) {
                shareBuilder.uris = uriList
                shareBuilder.type = mimeType
            } else {
                shareBuilder.uris = uriList
                shareBuilder.type = "*/*"
            }
        }
        shareBuilder.chooserTitle = null
        shareBuilder.share()

    }

    @JvmStatic
    fun showItemDialog(
        context: FragmentActivity,
        item: FileItem
    ) {
        // Shows a delete confirmation with cancel and delete labels. Confirming builds an
        // ActionFunction for the context and item with an empty callback and invokes it.
        ActionDialog().apply {
            setTitleAndDescription(
                title = context.getString(R.string.query_delete),
                description = context.getString(R.string.info_delete)
            )
            setButtonLabels(
                cancel = context.getString(R.string.cancel),
                confirm = context.getString(R.string.delete)
            )
            confirmCallback = { ActionFunction(context, item) {}.invoke() }
        }.showSafely(context.supportFragmentManager)
    }

    /**
     * Largest MediaStore _ID seen by scans; scanFiles only raises it with maxOf and never lowers
     * it.
     */
    @JvmField
    var maxId = 0L

    /**
     * True while scanFiles runs; it is set with postValue, so the new value reaches readers
     * asynchronously.
     */
    @Volatile
    @JvmField
    var scanState = NullableLiveData(false)

    /**
     * Held by refreshFiles for the whole of scanFiles.
     */
    private val scanLock = kotlinx.coroutines.sync.Mutex()

    /**
     * One scan at a time: scanState is posted, so a second call made while a scan runs could pass
     * its check and write the same new rows again (rows listed twice).
     */
    suspend fun refreshFiles() = scanLock.withLock { scanFiles() }

    private suspend fun scanFiles() {
        // Returns at once when a scan is marked in progress or scanning has been turned off.
        if (scanState.value == true || !scanEnabled) {
            scanState
            return
        }
        scanState.postValue(true)
        val scanBeginTime = System.currentTimeMillis()
        val dir = AppUtils.getApplication()
            .getExternalFilesDir("document")
        // App document files, keyed so they stay apart from the cursor's _ID keys. putAll later
        // lets these entries replace any entry with an equal key.
        val docFiles = mutableMapOf<Long, MediaFile>()
        dir?.walk()?.forEach { file ->
            if (file.isFile) {
                val filePath = file.absolutePath
                val fileName = file.name
                val fileSize = file.length()
                val dateModified = file.lastModified()
                val createdTime = file.lastModified()
                // Key is the negated absolute path hash, so it is zero or below: a hash of 12345
                // or -12345 both give -12345.
                val hashCode = -abs(filePath.hashCode().toLong())
                val extension = FileUtils.getFileExtension(fileName)
                val mediaType =
                    if (AudioTypes.iconRes.extensions().contains(extension)) 2
                    else if (VideoTypes.iconRes.extensions().contains(extension)) 0
                    else if (ImageTypes.iconRes.extensionSet().contains(extension)) 1
                    else 4
                // duration holds the last-modified time in milliseconds and dateTaken holds the
                // key. mediaType is 2 for audio, 0 for video, 1 for image and 4 otherwise, tested
                // in that order.
                docFiles[hashCode] = MediaFile(
                    mediaType = mediaType,
                    mimeType = extension,
                    path = filePath,
                    fileName = fileName,
                    size = fileSize,
                    duration = dateModified,
                    dateTaken = hashCode
                )
            }
        }
        // format is read by its raw column name. The index lookups below take each column position
        // from this array, so they follow any reordering of it.
        val projection = arrayOf(
            "format",
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns._ID
        )
        val indexFormat = projection.indexOf("format")
        val indexData = projection.indexOf(MediaStore.Files.FileColumns.DATA)
        val indexSize = projection.indexOf(MediaStore.Files.FileColumns.SIZE)
        val indexDateModify = projection.indexOf(MediaStore.Files.FileColumns.DATE_MODIFIED)
        val indexDateAdded = projection.indexOf(MediaStore.Files.FileColumns.DATE_ADDED)
        val indexAlbumId = projection.indexOf(MediaStore.Files.FileColumns._ID)

        val beginTime = System.currentTimeMillis()

        // No selection or sort: all rows the query returns are read, and all filtering happens in
        // the loop.
        val cursor = AppUtils.getApplication().contentResolver.query(
            filesUri,
            projection,
            null,
            null,
            null
        )
        cursor?.count
        System.currentTimeMillis() - beginTime

        val files = mutableMapOf<Long, MediaFile>()
        if (cursor != null) {
            // Builds one alternation of all extensions anchored at the end. With extensions jpg
            // and mp4 the string is "|\.jpg$|\.mp4$"; substring(1) drops the leading bar, giving
            // .*(\.jpg$|\.mp4$)$, matched case-insensitively.
            val regex = "|\\.${extensions.joinToString(separator = "$|\\.")}$"
            val mmsPattern = String.format(".*(%s)$", regex.substring(1)).toPattern(
                Pattern.CASE_INSENSITIVE
            )
            // Digit count of the current millisecond time, used below to tell second-based
            // timestamps from millisecond ones.
            val temp = System.currentTimeMillis().toString()
            try {
                while (cursor.moveToNext()) {
                    // Each row runs in its own runCatching, so a failing row is logged and skipped
                    // while the loop continues; return@runCatching drops the row.
                    kotlin.runCatching {
                        val mediaPath0 = cursor.getString(indexData)
                        val format = cursor.getInt(indexFormat)
                        val albumId = cursor.getLong(indexAlbumId)
                        val mediaPath: String
                        // 12289 (0x3001) 为 MTP 中文件夹的格式码
                        var mediaSize = if (format == 12289) {
                            0L
                        } else {
                            cursor.getLong(indexSize)
                        }

                        val startTime = System.currentTimeMillis()
                        if (mediaPath0.endsWith(".ts") || mediaPath0.endsWith("tsmap.mp4")) {
                            val endTime = System.currentTimeMillis() - startTime
                            return@runCatching
                        } else if (mediaPath0.endsWith("m3u8")) {
                            val file = File(mediaPath0)
                            if (!file.exists()) {
                                val endTime = System.currentTimeMillis() - startTime
                                return@runCatching
                            }
                            if (!file.isDirectory) {
                                val endTime = System.currentTimeMillis() - startTime
                                return@runCatching
                            }
                            val moveFileDir: String =
                                file.absolutePath
                            val headersHistoryDao =
                                BrowserDB.Companion.instance.headerHistoryDao
                            val unique =
                                headersHistoryDao.findByDir(moveFileDir)
                            var altFile: File? = null
                            if (unique == null) {
                                altFile = File(file, file.name)
                                if (!altFile.exists()) {
                                    val endTime = System.currentTimeMillis() - startTime
                                    return@runCatching
                                }
                            } else {
                                val mediaName = unique.fileName
                                if (mediaName != null) {
                                    if (!mediaPath0.endsWith(mediaName)) {
                                        val endTime = System.currentTimeMillis() - startTime
                                        return@runCatching
                                    }
                                    altFile = File(file, mediaName)
                                    if (!altFile.exists()) {
                                        val endTime = System.currentTimeMillis() - startTime
                                        return@runCatching
                                    }
                                }
                            }
                            if (altFile != null) {
                                mediaPath = altFile.absolutePath
                                mediaSize = FileUtils.getSize(moveFileDir)
                            } else {
                                mediaPath = mediaPath0
                            }
                        } else {
                            mediaPath = mediaPath0
                        }
                        // Paths with a dot-prefixed folder or under an excluded root are dropped.
                        if (hiddenPattern.matcher(mediaPath)
                                .matches() || excludedPattern.matcher(mediaPath).matches()
                        ) {
                            val endTime = System.currentTimeMillis() - startTime
                            return@runCatching
                        }
                        // Folder rows (format 12289) skip the extension test; other rows need a
                        // listed extension.
                        if (!mmsPattern.matcher(mediaPath)
                                .matches() && format != 12289
                        ) {
                            val endTime = System.currentTimeMillis() - startTime
                            return@runCatching
                        }

                        // A row whose file is gone is dropped, and isFileAvailable also queues
                        // that path for rescanning.
                        if (!isFileAvailable(mediaPath)) {
                            val endTime = System.currentTimeMillis() - startTime
                            return@runCatching
                        }
                        val dateModified = cursor.getLong(indexDateModify)
                        val dateAdded = cursor.getLong(indexDateAdded)
                        // Name is the text after the last separator, or empty for a blank path.
                        val mediaName = if (mediaPath.isNullOrBlank()) {
                            ""
                        } else {
                            mediaPath.substring(
                                mediaPath.lastIndexOf(File.separator) + 1
                            )
                        }
                        val extension = FileUtils.getFileExtension(mediaName)
                        val contains = files.containsKey(albumId)
                        val entity = MediaFile().apply {
                            dateTaken = albumId
                            fileName = mediaName
                            // Takes dateModified unless dateAdded is more than 100 later. A value
                            // with fewer digits than the current millisecond time is treated as
                            // seconds: dateAdded 500 and dateModified 450 differ by 50, so 450 is
                            // taken and, having 3 digits, becomes 450000.
                            duration = if (dateAdded - dateModified <= 100L) dateModified else dateAdded
                            if (duration.toString().length < temp.length) {
                                duration *= 1000
                            }
                            path = mediaPath
                            size = mediaSize
                            mimeType = extension
                            this.mediaType =
                                if (AudioTypes.iconRes.extensions().contains(extension)) 2
                                else if (VideoTypes.iconRes.extensions().contains(extension)) 0
                                else if (ImageTypes.iconRes.extensionSet().contains(extension)) 1
                                else 4
                        }
                        // A repeated _ID replaces the earlier entry.
                        files[albumId] = entity
                        maxId = maxOf(maxId, albumId)
                        val endTime = System.currentTimeMillis() - startTime
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The cursor is closed even when the loop throws.
                cursor.close()
            }
            val times = MediaFile.ZERO_LONGS
            times[0] = System.currentTimeMillis()
            times[1] = System.currentTimeMillis()
            times[2] = System.currentTimeMillis()
            val endTime = System.currentTimeMillis()

        }
        files.putAll(docFiles)
        val scanEndTime = System.currentTimeMillis()
        // Reconciles with stored records, matching each one by dateTaken, which holds the _ID or
        // the negated path hash.
        val mediaDao = BrowserDB.Companion.instance.historyDao
        val records = mediaDao.readRecord()
        val toDelete = records.toMutableList()
        val toInsert = arrayListOf<MediaFile>()
        val toUpdate = mutableListOf<MediaFile>()
        val iterator = toDelete.iterator()
        while (iterator.hasNext()) {
            val generic = iterator.next()
            // A record whose key was found again and whose path still exists gets the fresh values
            // copied onto it and moves to toUpdate, leaving both files and toDelete. Records left
            // in toDelete were not found or point at missing files, and entries left in files are
            // new.
            if (files.containsKey(generic.dateTaken) && isFileAvailable(generic.path)) {
                val mediaFile = files[generic.dateTaken]
                mediaFile?.let { entity ->
                    generic.apply {
                        dateTaken = entity.dateTaken
                        path = entity.path
                        duration = entity.duration
                        height = entity.height
                        fileName = entity.fileName
                        mimeType = entity.mimeType
                        size = entity.size
                        mediaType = entity.mediaType
                    }
                    toUpdate.add(generic)
                }
                files.remove(generic.dateTaken)
                iterator.remove()
            }
        }
        // mapValues is used only for its side effect of adding every remaining entry to toInsert.
        files.mapValues { toInsert.add(it.value) }
        // The DAO gets the matched records through deleteAll, the unmatched records through
        // replaceAll and the new entries through updateAll.
        mediaDao.deleteAll(toUpdate)
        mediaDao.replaceAll(toDelete)
        mediaDao.updateAll(toInsert)
        MmkvCache.put(true, "xrdtetwer")
        val scanDBEndTime = System.currentTimeMillis()
        files.values.size
        val endTime = System.currentTimeMillis()

        // Turns scanning off; later refreshFiles calls return at once until scanEnabled is set to
        // true again.
        scanEnabled = false
        // scanState is posted false before MediaTypeCache is cleared and a ScanDoneEvent is posted
        // on the bus under its class name.
        scanState.postValue(false)
        MediaTypeCache.clear()
        MessageBus.get(ScanDoneEvent::class.java.name).post(ScanDoneEvent())
    }


}
