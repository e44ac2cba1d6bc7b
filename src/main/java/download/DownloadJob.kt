package download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.download.DownloadStrategy
import java.io.File

/**
 * A download as the app's engine code names it: the served OkDownload task. The app's own
 * listener layer (JobListener and its implementations) receives these through JobListenerAdapter.
 * The members below are the names the app's files read off a task and its breakpoint info.
 */
typealias DownloadJob = DownloadTask

/** Tag keys the app keeps on a task (OkDownload's addTag/getTag). */
object JobTags {
    /** The page address a media address was found on; a failed download is fetched again from it. */
    const val BUCKET_ID = 0x7d000001

    /** Progress of block n is kept under BLOCK_PROGRESS + n. */
    const val BLOCK_PROGRESS = 0x7d100000
}

/** The file name of a task or its info, read when asked (it may come from the response). */
class FileNameRef(private val holder: DownloadStrategy.FilenameHolder?) {
    val name: String? get() = holder?.get()
    val value: String? get() = holder?.get()
}

/** The extra data the app keeps on a task. */
class JobBody(private val task: DownloadTask) {
    var bucketId: String?
        get() = task.getTag(JobTags.BUCKET_ID) as String?
        set(value) {
            if (value == null) task.removeTag(JobTags.BUCKET_ID) else task.addTag(JobTags.BUCKET_ID, value)
        }
}

/** The bytes each block of a task had written when it last reported. */
class BlockOffsets(private val task: DownloadTask) {
    operator fun get(index: Int): Long? = task.getTag(JobTags.BLOCK_PROGRESS + index) as Long?
}

fun DownloadTask.info(): BreakpointInfo? = info

fun DownloadTask.downloadInfo(): BreakpointInfo? = info

/** The downloaded file, or null while its name is not known yet. */
fun DownloadTask.localFile(): File? = file

/** The downloaded file; while its name is unknown, the folder it goes to. */
fun DownloadTask.getOutputFile(): File = file ?: parentFile

val DownloadTask.meta: FileNameRef get() = FileNameRef(filenameHolder)

val DownloadTask.fileNameHolder: FileNameRef get() = FileNameRef(filenameHolder)

/** The folder the file is saved in. */
val DownloadTask.saveDir: File get() = parentFile

val DownloadTask.body: JobBody get() = JobBody(this)

val DownloadTask.blockOffsets: BlockOffsets? get() = BlockOffsets(this)

fun DownloadTask.setBlockProgress(index: Int, progress: Long) {
    addTag(JobTags.BLOCK_PROGRESS + index, progress)
}

val BreakpointInfo.meta: FileNameRef get() = FileNameRef(filenameHolder)

val BreakpointInfo.fileNameHolder: FileNameRef get() = FileNameRef(filenameHolder)

/** The file name, or null for a task without info yet. */
val BreakpointInfo?.fileName: String? get() = this?.filename

fun BreakpointInfo.totalBytes(): Long = totalLength

fun BreakpointInfo.totalLength(): Long = totalLength

fun BreakpointInfo.downloadedBytes(): Long = totalOffset

fun BreakpointInfo.totalOffset(): Long = totalOffset

val BreakpointInfo.totalSize: Long get() = totalLength

val BreakpointInfo.downloadedSize: Long get() = totalOffset

fun BreakpointInfo.localPath(): String? = file?.absolutePath

/** The MIME type the file name's extension stands for, if any. */
fun BreakpointInfo.mimeType(): String? =
    filename?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }?.let {
        android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase())
    }
