package app.errors

/** A task failed inside the runner (a runtime failure of the task's own code). */
class InternalTaskException(message: String, cause: Throwable?) : Exception(message, cause)
