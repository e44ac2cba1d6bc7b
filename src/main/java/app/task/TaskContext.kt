package app.task

/** A task's per-block state as handed to the end-of-task handler. */
typealias TaskContext = TaskBlockState
