package app.store

import app.task.TaskState
import download.DownloadInfo
import download.DownloadJob
import java.util.concurrent.ConcurrentHashMap

/** The running state of each download (by task id) for the simple listener mode. */
class TaskStore {
    private val states = ConcurrentHashMap<Int, TaskState>()

    /** A fresh state for the task, loaded from [info] when given. */
    fun add(task: DownloadJob, info: DownloadInfo?): TaskState {
        val state = TaskState(task.id)
        state.load(info)
        states[task.id] = state
        return state
    }

    /** The task's state; one is made when the task has none yet. */
    fun find(task: DownloadJob, info: DownloadInfo?): TaskState = states[task.id] ?: add(task, info)

    /** Takes the task's state out (a fresh one when it had none). */
    fun remove(task: DownloadJob, info: DownloadInfo?): TaskState =
        states.remove(task.id) ?: TaskState(task.id).also { it.load(info) }
}
