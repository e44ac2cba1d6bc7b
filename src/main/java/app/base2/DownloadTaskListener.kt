/*
 * Base download listener that turns download engine callbacks into task-state updates and calls to
 * its abstract hooks, in one of two modes. In mode 0 it keeps TaskState objects in the holder's
 * TaskStore and forwards to the listener stored in holder.extra. In mode 1 it keeps per-block
 * TaskBlockState in the dispatcher's store and routes to the dispatcher's modelHandler or, when
 * that is null, to fallbackHandler. In mode 1, block progress also feeds speed counters, posts a
 * progress event and, at most every three seconds, updates the download notification. The
 * constructor fixes the owner's type, and each callback casts the owner to match.
 */
package app.base2

import android.os.SystemClock
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.download.DownloadForegroundService
import download.DownloadCallback
import download.DownloadJob
import download.JobListener
import download.tasks.DownloadEventListener
import app.download.DownloadInfo
import app.download.cause.DownloadCause
import app.download.cause.DownloadResumeInfo
import app.core2.MixedHolder
import app.task.TaskDispatcher
import app.task.TaskBlockState
import app.task.TaskDetailState
import app.task.TaskState
import app.store.TaskStore
import app.analytics2.AnalyticsReporter
import app.analytics2.EventReporter
import notification.DownloadNotifications
import app.notification.DownloadNotificationJob
import app.format.SizeFormatter
import app.util.FileNameUtils as FileTypes
import app.util.FileIcons
import app.event.DownloadProgressEvent
import app.bus.EventBus
import permission.NotificationPermission as PermissionUtils
import app.scope.AppScopes
import kotlinx.coroutines.launch
import java.util.Locale

abstract class DownloadTaskListener : JobListener {

    /**
     * A MixedHolder in mode 0 and a TaskDispatcher in mode 1; set only in a constructor.
     */
    val owner: Any
    /**
     * Only the dispatcher constructor sets 1; every other path stays in holder mode.
     */
    var mode = 0

    constructor() : this(MixedHolder(13))

    constructor(holder: MixedHolder) {
        owner = holder
        // Registers this listener in holder.extra, which is where the mode 0 callbacks look up the
        // hooks to call.
        holder.extra = this
    }

    constructor(dispatcher: TaskDispatcher) {
        mode = 1
        owner = dispatcher
        // Registers as the dispatcher's fallbackHandler, which mode 1 callbacks use when no
        // modelHandler is set.
        dispatcher.fallbackHandler = this
    }

    final override fun onTaskPrepared(task: DownloadJob, map: Map<String, List<String>>) {
    }

    override fun onTaskFailed(task: DownloadJob, index: Int, count: Int, map: Map<String, List<String>>) {
        // Casts the owner to MixedHolder without checking mode, so this path expects the mode 0
        // owner.
        val holder = owner as MixedHolder
        val taskState =
            (holder.value as TaskStore).find(
                task,
                task.info()
            ) as TaskState?
        if (taskState != null) {
            // A failure right after a resumed connection clears firstConnect before the hooks are
            // told the task is waiting.
            if (taskState.fromResumed && taskState.firstConnect) {
                taskState.firstConnect = false
            }
            val listener = holder.extra as DownloadTaskListener?
            if (listener != null) {
                taskState.currentOffset.get()
                listener.onWaiting(task)
            }
        }
    }

    final override fun onTaskResumed(task: DownloadJob, info: DownloadInfo) {
        // Mode 0 reloads the stored state from the resume info and marks it as started from a
        // resume; mode 1 hands the task to the dispatcher with true, where onTaskConnected passes
        // false.
        if (mode == 0) {
            val holder = owner as MixedHolder
            val taskState =
                (holder.value as TaskStore).find(
                    task,
                    info
                ) as TaskState?
            if (taskState != null) {
                taskState.load(info)
                taskState.started = true
                taskState.fromResumed = true
                taskState.firstConnect = true
            }
            return
        }
        val dispatcher = owner as TaskDispatcher
        dispatcher.dispatchTask(task, info, true)
    }

    final override fun onBlockStart(task: DownloadJob, index: Int, map: Map<String, List<String>>) {
    }

    override fun onBlockFinish(task: DownloadJob, index: Int, e: Map<String, List<String>>) {
    }

    override fun onRemoved(task: DownloadJob) {
        val holder = owner as MixedHolder
        // The state passed to the hook comes from the store's add with null info, not from find;
        // like onTaskFailed, this assumes the mode 0 owner.
        val taskState =
            (holder.value as TaskStore).add(
                task,
                null
            ) as TaskState?
        val listener = holder.extra as DownloadTaskListener?
        listener?.onRemoved(task, taskState)
    }

    abstract fun onRemoved(task: DownloadJob, taskState: TaskState?)

    final override fun onTaskError(
        task: DownloadJob,
        cause: DownloadCause,
        e: Exception?,
    ) {
        // In mode 0 the state is taken out of the store and passed, possibly null, with the cause
        // and exception to onRetryFailed.
        if (mode == 0) {
            val holder = owner as MixedHolder
            val taskState =
                (holder.value as TaskStore).remove(
                    task,
                    task.info()
                ) as TaskState?
            val listener = holder.extra as DownloadTaskListener?
            listener?.onRetryFailed(task, cause, e, taskState)
            return
        }
        val dispatcher = owner as TaskDispatcher
        // In mode 1, removal and notification happen under the dispatcher's monitor so other work
        // synchronized on it sees a consistent store.
        synchronized(dispatcher) {
            val taskState =
                dispatcher.store.remove(
                    task,
                    task.info()
                ) as TaskBlockState?
            val modelHandler = dispatcher.modelHandler
            if (modelHandler != null) {
                modelHandler.onTaskEnd(task, cause, e, taskState)
            } else {
                val eventListener = dispatcher.fallbackHandler
                // The fallback is told only that the task failed; the cause and exception are not
                // passed on.
                eventListener?.onFailed()
            }
        }
    }

    abstract fun onRetryFailed(
        task: DownloadJob,
        cause: DownloadCause,
        e: Exception?,
        taskState: TaskState?,
    )

    final override fun onTaskConnected(
        task: DownloadJob,
        resumeInfo: DownloadInfo?,
        resumeData: DownloadResumeInfo?,
    ) {
        if (mode == 0) {
            val holder = owner as MixedHolder
            val taskState =
                (holder.value as TaskStore).find(
                    task,
                    resumeInfo
                ) as TaskState?
            if (taskState != null) {
                taskState.load(resumeInfo)
                // onPending fires only when the state was already started, that is, on a reconnect
                // after an earlier connect or resume; a first connect only marks it started.
                if (taskState.started) {
                    val listener = holder.extra as DownloadTaskListener?
                    listener?.onPending(task, resumeData)
                }
                taskState.started = true
                taskState.fromResumed = false
                taskState.firstConnect = true
            }
            return
        }
        val dispatcher = owner as TaskDispatcher
        dispatcher.dispatchTask(task, resumeInfo, false)
    }

    final override fun onBlockRetry(
        task: DownloadJob,
        index: Int,
        retryCount: Long,
    ) {
    }

    final override fun onBlockProgress(
        task: DownloadJob,
        index: Int,
        bytesWritten: Long,
    ) {
        if (mode == 0) {
            val holder = owner as MixedHolder
            val taskState =
                (holder.value as TaskStore).find(
                    task,
                    task.info()
                ) as TaskState?
            if (taskState != null) {
                val currentProgress = taskState.currentOffset
                // The offset is an atomic counter, so onProgress receives the task's cumulative
                // byte count even when blocks report from several threads.
                currentProgress.addAndGet(bytesWritten)
                val listener = holder.extra as DownloadTaskListener?
                listener?.onProgress(task, currentProgress.get())
            }
            return
        }
        val dispatcher = owner as TaskDispatcher
        val taskState =
            dispatcher.store.find(
                task,
                task.info()
            ) as TaskBlockState?
        if (taskState != null) {
            // Expects an entry for every block index; a missing one makes the Long cast fail and
            // ends this callback with an exception.
            taskState.blockOffsets.put(index, (taskState.blockOffsets.get(index) as Long) + bytesWritten)
            taskState.currentOffset += bytesWritten
            val modelHandler = dispatcher.modelHandler
            if (modelHandler != null) {
                val modelState = taskState as TaskDetailState
                val blockCallback = modelState.blockSpeeds.get(index) as DownloadCallback
                // The same byte count goes into the block's speed counter and the whole task's
                // speed counter.
                blockCallback.add(bytesWritten)
                val modelCallback = modelState.taskSpeed
                modelCallback.add(bytesWritten)
                val speedListener = modelHandler.state as BaseAdapter?
                if (speedListener != null) {
                    taskState.blockOffsets.get(index) as Long
                    val blockCallback2 = modelState.blockSpeeds.get(index) as DownloadCallback
                    task.info()?.let { it.fileNameHolder.value }
                    task.info()?.totalLength()
                    task.info()?.totalOffset()
                    blockCallback2.speed()
                    val eventListener = modelHandler.state as BaseAdapter as DownloadEventListener
                    val totalProgress = taskState.currentOffset
                    val taskSpeed = modelState.taskSpeed
                    // Notification updates are throttled to one every 3 seconds
                    if (SystemClock.elapsedRealtime() - eventListener.lastNotifyTime > 3000L) {
                        // The timestamp lives on the model handler's state, not on the task, so
                        // every task reported through that state shares one three-second window.
                        eventListener.lastNotifyTime = SystemClock.elapsedRealtime()
                        task.info()?.let { it.fileNameHolder.value }
                        task.info()?.totalLength()
                        taskSpeed.speed()
                        DownloadEventListener.reportSpeed(task, taskSpeed, 2)
                        val speedText = taskSpeed.speed()
                        // The speed text is uppercased in the device locale before it is posted
                        // and shown.
                        val upperSpeed = speedText.uppercase(Locale.getDefault())
                        try {
                            var name = task.fileNameHolder.value
                            if (name == null) {
                                // A null name becomes an empty string for the event, the
                                // notification title and the extension lookup.
                                name = ""
                            }
                            val info = task.info()
                            val totalLength = if (info != null) info.totalLength() else 0L
                            val offsetText = SizeFormatter.format(totalProgress)
                            val totalText = SizeFormatter.format(totalLength)
                            // Multiplying before dividing keeps integer precision: 26,214,400 of
                            // 104,857,600 bytes gives 25; an unknown length of 0 gives 0%.
                            val percent = if (totalLength > 0L) (100 * totalProgress / totalLength).toInt() else 0
                            val extension = FileTypes.getExtension(name)
                            // The progress event is posted on every throttled tick, even without
                            // notification permission.
                            EventBus.get(DownloadProgressEvent::class.java.name)
                                .post(DownloadProgressEvent(task.url, name, percent, totalProgress, upperSpeed))
                            if (PermissionUtils.hasNotificationPermission(false)) {
                                val views = DownloadNotifications.createRemoteViews(
                                    name,
                                    "$offsetText/$totalText",
                                    upperSpeed,
                                    "$percent%",
                                    FileIcons.iconFor(extension),
                                    R.drawable.ic_download_notification,
                                    percent
                                )
                                val contentIntent = DownloadNotifications.contentIntent(403, -1)
                                // Each click target is attached only if its PendingIntent could be
                                // built.
                                if (contentIntent != null) {
                                    views.setOnClickPendingIntent(R.id.ivDownloadOpenFile, contentIntent)
                                }
                                val actionIntent = DownloadNotifications.actionIntent(task.id, 3, task.url, name)
                                if (actionIntent != null) {
                                    views.setOnClickPendingIntent(R.id.ivDownloadAction, actionIntent)
                                }
                                val notification = DownloadNotifications.build(
                                    views,
                                    false,
                                    BaseApplication.context.getString(R.string.download_notification_downloading) + " " + name
                                )
                                val foregroundId = DownloadForegroundService.foregroundTaskId
                                // The notification becomes the current one when no foreground task
                                // id is set (0) or when this task is the foreground one.
                                if (foregroundId == 0 || task.id == foregroundId) {
                                    DownloadNotifications.current = notification
                                }
                                DownloadNotifications.show(task.id)
                                val shownIds = DownloadNotifications.shownIds
                                // shownIds makes the show analytics fire once per task id.
                                if (!shownIds.contains(task.id)) {
                                    AnalyticsReporter.track("HB_push_show", "downloading")
                                    EventReporter.reportStop(AnalyticsReporter.events, "downloading")
                                    shownIds.add(task.id)
                                }
                                // Adds Notification.FLAG_ONGOING_EVENT (2) so the progress
                                // notification cannot be swiped away.
                                notification.flags = notification.flags or 2
                                AppScopes.io().launch(block = DownloadNotificationJob(task, notification))
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                val eventListener = dispatcher.fallbackHandler
                if (eventListener != null) {
                    // Without a modelHandler, each progress callback calls onStarted and then
                    // onPaused on the fallback.
                    eventListener.onStarted()
                    dispatcher.fallbackHandler?.onPaused()
                }
            }
        }
    }

    final override fun onBlockComplete(
        task: DownloadJob,
        index: Int,
        bytesTotal: Long,
    ) {
        // Only mode 1 acts here; in mode 0 completed blocks are ignored.
        if (mode != 0) {
            val dispatcher = owner as TaskDispatcher
            val taskState =
                dispatcher.store.find(
                    task,
                    task.info()
                ) as TaskBlockState?
            if (taskState != null) {
                val modelHandler = dispatcher.modelHandler
                if (modelHandler != null) {
                    val detailState = taskState as TaskDetailState
                    val blockCallback = detailState.blockSpeeds.get(index) as DownloadCallback
                    synchronized(blockCallback) {
                        // The block's end time is set under the block counter's monitor, using
                        // uptimeMillis.
                        blockCallback.timestamp = SystemClock.uptimeMillis()
                    }
                    val speedListener = modelHandler.state as BaseAdapter?
                    if (speedListener != null) {
                        val blockState = taskState.info.getBlock(index)
                        val blockCallback3 = detailState.blockSpeeds.get(index) as DownloadCallback
                        task.info()?.let { it.fileNameHolder.value }
                        task.info()?.totalLength()
                        task.info()?.totalOffset()
                        blockState?.length()
                        blockCallback3.speed()
                    }
                } else {
                    val eventListener = dispatcher.fallbackHandler
                    if (eventListener != null) {
                        taskState.info.getBlock(index)
                        // The fallback gets onCompleted once per completed block, not once per
                        // task.
                        eventListener.onCompleted()
                    }
                }
            }
        }
    }

    /**
     * onFailed, onCompleted, onPaused and onStarted are reached through the dispatcher's
     * fallbackHandler in mode 1.
     */
    abstract fun onFailed()

    abstract fun onCompleted()

    abstract fun onPaused()

    abstract fun onStarted()

    /**
     * Called in mode 0 with the task's cumulative downloaded bytes.
     */
    abstract fun onProgress(
        task: DownloadJob,
        totalProgress: Long,
    )

    abstract fun onCancelled()

    /**
     * Called in mode 0 when an already started task connects again.
     */
    abstract fun onPending(
        task: DownloadJob,
        resumeData: DownloadResumeInfo?,
    )

    /**
     * Called in mode 0 after a failed attempt, once the task's state is found.
     */
    abstract fun onWaiting(task: DownloadJob)
}
