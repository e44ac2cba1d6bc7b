package app.task

/** Makes the per-task state a listener keeps for a task id. */
interface TaskModelCreator {
    fun createTaskSpeed(id: Int): TaskSpeed
}
