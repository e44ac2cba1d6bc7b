/*
 * Each OkDownload DownloadListener event maps one-to-one onto a JobListener method whose name
 * differs from the event; the interface comments record which event each one carries. The adapter
 * passes the task through DownloadJob.of, so a listener gets the same job object for the same task
 * and can key per-task state by it. Each BreakpointInfo is wrapped in a new DownloadInfo, which
 * has no equals, so listeners must not compare those by identity. Some parameters carry values
 * other than their names suggest, as noted at each call.
 */
package download

import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause

/**
 * The download callbacks under the names the app's listener layer (app.base2.DownloadTaskListener
 * and its subclasses) implements; one callback for each of OkDownload's DownloadListener events.
 * A task reports to one through [JobListenerAdapter].
 */
interface JobListener {
    /** taskStart */
    fun onRemoved(task: DownloadJob)

    /** connectTrialStart */
    fun onTaskPrepared(task: DownloadJob, map: Map<String, List<String>>)

    /** connectTrialEnd */
    fun onBlockFinish(task: DownloadJob, index: Int, e: Map<String, List<String>>)

    /** downloadFromBeginning */
    fun onTaskConnected(task: DownloadJob, resumeInfo: DownloadInfo?, resumeData: ResumeFailedCause?)

    /** downloadFromBreakpoint */
    fun onTaskResumed(task: DownloadJob, info: DownloadInfo)

    /** connectStart */
    fun onBlockStart(task: DownloadJob, index: Int, map: Map<String, List<String>>)

    /** connectEnd */
    fun onTaskFailed(task: DownloadJob, index: Int, count: Int, map: Map<String, List<String>>)

    /** fetchStart */
    fun onBlockRetry(task: DownloadJob, index: Int, retryCount: Long)

    /** fetchProgress */
    fun onBlockProgress(task: DownloadJob, index: Int, bytesWritten: Long)

    /** fetchEnd */
    fun onBlockComplete(task: DownloadJob, index: Int, bytesTotal: Long)

    /** taskEnd */
    /** taskEnd; e is null when the task ended without an exception (e.g. completed). */
    fun onTaskError(task: DownloadJob, cause: EndCause, e: Exception?)
}

/** Hands a task's OkDownload events to the app's listener. */
class JobListenerAdapter(val listener: JobListener) : DownloadListener {
    /**
     * onRemoved receives taskStart, the first event of a run, before any connection is made.
     */
    override fun taskStart(task: DownloadTask) = listener.onRemoved(DownloadJob.of(task))

    override fun connectTrialStart(task: DownloadTask, requestHeaderFields: MutableMap<String, MutableList<String>>) =
        listener.onTaskPrepared(DownloadJob.of(task), requestHeaderFields)

    /**
     * The Int passed as index is the trial connection's HTTP response code, not a block index.
     */
    override fun connectTrialEnd(task: DownloadTask, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) =
        listener.onBlockFinish(DownloadJob.of(task), responseCode, responseHeaderFields)

    /**
     * This fires when the task has no usable breakpoint; cause says why resuming failed, and
     * onTaskResumed is used instead when resuming works.
     */
    override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) =
        listener.onTaskConnected(DownloadJob.of(task), DownloadInfo(info), cause)

    override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) = listener.onTaskResumed(DownloadJob.of(task), DownloadInfo(info))

    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) =
        listener.onBlockStart(DownloadJob.of(task), blockIndex, requestHeaderFields)

    /**
     * count receives the block connection's HTTP response code, on every connectEnd rather than
     * only on failures.
     */
    override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) =
        listener.onTaskFailed(DownloadJob.of(task), blockIndex, responseCode, responseHeaderFields)

    /**
     * retryCount receives the block's content length as reported at fetchStart.
     */
    override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) =
        listener.onBlockRetry(DownloadJob.of(task), blockIndex, contentLength)

    /**
     * increaseBytes is the increase since the previous call, not a running total, so a listener
     * must add them up: three calls of 4096 give 12288 bytes.
     */
    override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) =
        listener.onBlockProgress(DownloadJob.of(task), blockIndex, increaseBytes)

    override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) =
        listener.onBlockComplete(DownloadJob.of(task), blockIndex, contentLength)

    /**
     * cause is the only thing here that tells completion apart from cancel or error.
     */
    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) =
        listener.onTaskError(DownloadJob.of(task), cause, realCause)
}
