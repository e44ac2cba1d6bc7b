package app.task

/** The per-block state with speeds the dispatcher makes for a task; see TaskDetailState. */
typealias DownloadListener2 = TaskDetailState
