/*
 * Remuxes a downloaded stream into an .mp4 with ffmpeg stream copy and reports the result on the
 * main thread, while pending and running are the queue state that drainPendingTasks reads and
 * updates. remux writes its output one folder above the input file, then launches ClearCacheTask
 * in the application scope after either outcome. drainQueue only starts drainPendingTasks in that
 * scope.
 */
package app.download2

import app.billing2.AppUtils
import app.billing2.UrlUtils
import com.media.ffmpeg.FFMpegCmd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.LinkedList

object FfmpegConverter {
    /**
     * drainPendingTasks polls this from the head, one task per call.
     */
    val pending = LinkedList<PathCallback>()

    /** The converter itself, as its Java coroutine bodies name it. */
    @JvmField
    val instance: FfmpegConverter = this

    /**
     * Volatile so a write on one coroutine thread is seen by others; drainPendingTasks sets it
     * false when the queue is empty.
     */
    @Volatile
    var running: Boolean = false

    @JvmStatic
    suspend fun remux(
        converter: FfmpegConverter,
        path: String,
        onSuccess: (Boolean, String?) -> Unit
    ) {
        val file = File(path)

        // For /a/b/seg/index.m3u8 the output folder is /a/b; a missing parent returns with no
        // callback and no cache task.
        val parentFile = file.parentFile ?: return
        val folderPath = parentFile.parent ?: return

        val newFileName = UrlUtils.makeUniqueFileName(folderPath, file.nameWithoutExtension, "mp4")

        val outputPath = Ref.ObjectRef<String>()
        outputPath.element = "$folderPath${File.separator}$newFileName"

        // -allowed_extensions ALL lets the HLS demuxer open segments with nonstandard extensions;
        // -c copy remuxes without re-encoding.
        val command = arrayOf("ffmpeg", "-allowed_extensions", "ALL", "-i", path, "-c", "copy", outputPath.element)

        // A thrown exception leaves rc nonzero
        val rc = try {
            FFMpegCmd.exec(8, command)
        } catch (_: Throwable) {
            -1
        }

        // Only rc 0 passes the output holder to ConfirmCallbackTask; any other rc, including -1
        // from a throw, goes to DenyCallbackTask with no path.
        if (rc == 0) {
            withContext(
                Dispatchers.Main,
                ConfirmCallbackTask(onSuccess, outputPath, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
            )
        } else {
            val message = String.format("Command execution failed with rc=%d and the output below.", rc)
            withContext(
                Dispatchers.Main,
                DenyCallbackTask(onSuccess, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
            )
        }

        // Runs after either callback has returned.
        AppUtils.applicationScope.launch(block = ClearCacheTask(null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    @JvmStatic
    fun drainQueue() {
        // Returns at once; the drain runs later in applicationScope.
        AppUtils.applicationScope.launch {
            drainPendingTasks()
        }
    }
}
