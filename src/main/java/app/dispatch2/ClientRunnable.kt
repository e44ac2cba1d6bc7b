package app.dispatch2

/** The step DeferredTask kind 0 posts to its executor: runs the task's client there. */
class ClientRunnable(private val task: DeferredTask, private val kind: Int) : Runnable {
    override fun run() {
        (task.owner as ExecutorClient).run()
    }
}
