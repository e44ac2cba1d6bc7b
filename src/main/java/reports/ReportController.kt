package reports

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/** Sends the stored reports of a session (null: every session) on the executor. */
fun interface ReportUploader {
    fun send(sessionId: String?, executor: Executor): Task<*>
}

/** The report pipeline: its uploader and the task of the work still being written. */
class ReportCore(@JvmField val uploader: ReportUploader) {
    @JvmField
    @Volatile
    var pendingWork: Task<*> = Tasks.forResult(null)
}

/** Whether reports are sent, and the pipeline that sends them. */
class ReportController(@JvmField val core: ReportCore, @JvmField val enabled: Boolean)

object ReportTasks {
    /** The task that completes once the pipeline's pending work is written. */
    @JvmStatic
    fun awaitTask(core: ReportCore): Task<*> = core.pendingWork
}
