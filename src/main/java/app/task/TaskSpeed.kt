package app.task

/** The per-task state a model creator makes for a task id. */
typealias TaskSpeed = TaskBlockState
