package taskstore

import app.task.TaskBlockState
import app.task.TaskDetailState
import download.DownloadInfo
import download.DownloadJob
import java.util.concurrent.ConcurrentHashMap

/**
 * The per-block state of each download (by task id) for the block-reporting listener mode. A
 * state is made with per-block speeds and loaded from the breakpoint info. [creator] is the
 * owner the dispatcher was built with; states are made here.
 */
class TaskModelStore(val creator: Any?) {
    private val states = ConcurrentHashMap<Int, TaskBlockState>()

    /** A fresh state for the task, loaded from [info]. */
    fun createTask(task: DownloadJob, info: DownloadInfo?): TaskBlockState {
        val state = TaskDetailState(task.id)
        if (info != null) state.load(info)
        states[task.id] = state
        return state
    }

    /** The task's state, or null when it has none (before its info was known). */
    fun find(task: DownloadJob, info: DownloadInfo?): TaskBlockState? = states[task.id]

    /** Takes the task's state out (a fresh one when it had none). */
    fun remove(task: DownloadJob, info: DownloadInfo?): TaskBlockState =
        states.remove(task.id) ?: TaskDetailState(task.id).also { if (info != null) it.load(info) }
}
