/*
 * Writes a debug log line for each stage of a download task's life, tagged Download and keyed by
 * the task id.
 */
package app.dialog.listener

import android.util.Log
import com.liulishuo.okdownload.DownloadMonitor
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause

/** The download engine's monitor: logs each task's start, resume point and end. */
class DialogDownloadListener : DownloadMonitor {
    override fun taskStart(task: DownloadTask) {
        Log.d(TAG, "start ${task.id} ${task.url}")
    }

    override fun taskDownloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
        // Logs bytes already saved against the full length, so a task halfway through a 100-byte
        // file logs 50/100.
        Log.d(TAG, "resume ${task.id} at ${info.totalOffset}/${info.totalLength}")
    }

    override fun taskDownloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause?) {
        Log.d(TAG, "from beginning ${task.id}: $cause")
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause?, realCause: Exception?) {
        // realCause is passed as the throwable so its stack trace is logged. When it is null, only
        // the message is logged.
        Log.d(TAG, "end ${task.id}: $cause", realCause)
    }

    private companion object {
        const val TAG = "Download"
    }
}
