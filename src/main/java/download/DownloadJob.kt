package download

import android.webkit.MimeTypeMap
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.download.DownloadStrategy
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * A download as the app's engine code sees it: one served OkDownload task, with the names the
 * app's files read off it. The same task always gives the same DownloadJob ([of]), so the app's
 * per-task state can be looked up by it. The app's listener layer (JobListener) receives these
 * through JobListenerAdapter.
 */
class DownloadJob private constructor(val task: DownloadTask) {

    val id: Int get() = task.id

    @get:JvmName("url")
    val url: String get() = task.url

    fun getUrl(): String = task.url

    /** The breakpoint info (lengths, offsets, blocks), or null before the task has any. */
    fun info(): DownloadInfo? = task.info?.let { DownloadInfo(it) }

    fun downloadInfo(): DownloadInfo? = info()

    val meta: FileNameRef get() = FileNameRef(task.filenameHolder)

    val fileNameHolder: FileNameRef get() = FileNameRef(task.filenameHolder)

    /** The downloaded file, or null while its name is not known yet. */
    fun localFile(): File? = task.file

    /** The downloaded file; while its name is unknown, the folder it goes to. */
    fun getOutputFile(): File = task.file ?: task.parentFile

    /** The folder the file is saved in. */
    val saveDir: File get() = task.parentFile

    val body: JobBody get() = JobBody(task)

    /** The bytes each block had written when it last reported (null for an unreported block). */
    val blockOffsets: BlockOffsets get() = BlockOffsets(task)

    fun setBlockProgress(index: Int, progress: Long) {
        task.addTag(JobTags.BLOCK_PROGRESS + index, progress)
    }

    fun cancel() = task.cancel()

    override fun equals(other: Any?): Boolean = other is DownloadJob && other.task == task

    override fun hashCode(): Int = task.hashCode()

    override fun toString(): String = "DownloadJob($id, $url)"

    companion object {
        private val jobs = ConcurrentHashMap<Int, DownloadJob>()

        /** The DownloadJob of an OkDownload task. */
        @JvmStatic
        fun of(task: DownloadTask): DownloadJob {
            val known = jobs[task.id]
            if (known != null && known.task === task) return known
            val job = DownloadJob(task)
            jobs[task.id] = job
            return job
        }
    }
}

/** A task's breakpoint info: total length, bytes written so far, its blocks and its file. */
class DownloadInfo(val info: BreakpointInfo) {
    val id: Int get() = info.id

    fun totalLength(): Long = info.totalLength

    fun totalOffset(): Long = info.totalOffset

    fun totalBytes(): Long = info.totalLength

    fun downloadedBytes(): Long = info.totalOffset

    val totalSize: Long get() = info.totalLength

    val downloadedSize: Long get() = info.totalOffset

    val blockCount: Int get() = info.blockCount

    fun getBlock(index: Int): BlockState? = info.getBlock(index)?.let { BlockState(it) }

    val meta: FileNameRef get() = FileNameRef(info.filenameHolder)

    val fileNameHolder: FileNameRef get() = FileNameRef(info.filenameHolder)

    val fileName: String? get() = info.filename

    fun localPath(): String? = info.file?.absolutePath

    /** The folder the file is saved in, by name. */
    val container: Container get() = Container(info.file?.parentFile?.name)

    class Container(val containerName: String?)

    /** The MIME type the file name's extension stands for, if any. */
    fun mimeType(): String? =
        info.filename?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }?.let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase())
        }
}

/** One block (byte range) of a download. */
class BlockState(val block: BlockInfo) {
    fun length(): Long = block.contentLength

    fun currentOffset(): Long = block.currentOffset

    fun start(): Long = block.rangeLeft
}

/** Tag keys the app keeps on a task (OkDownload's addTag/getTag). */
object JobTags {
    /** Progress of block n is kept under BLOCK_PROGRESS + n. */
    const val BLOCK_PROGRESS = 0x7d100000
}

/** The file name of a task or its info, read when asked (it may come from the response). */
class FileNameRef(private val holder: DownloadStrategy.FilenameHolder?) {
    val name: String? get() = holder?.get()
    val value: String? get() = holder?.get()
}

/**
 * A task's key in the downloads table besides its address: bucketId is its file name (the row's
 * fileName), which an ended task's check (UrlFetchTask) looks its row up by.
 */
class JobBody(private val task: DownloadTask) {
    val bucketId: String? get() = task.filename
}

/** The bytes each block of a task had written when it last reported. */
class BlockOffsets(private val task: DownloadTask) {
    operator fun get(index: Int): Long? = task.getTag(JobTags.BLOCK_PROGRESS + index) as Long?
}
