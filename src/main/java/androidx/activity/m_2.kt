package androidx.activity

import app.dispatch2.DeferredTask
import app.dispatch2.ExecutorClient

/** The step DeferredTask kind 0 posts to its executor: runs the task's client there. */
class m_2(private val task: DeferredTask, private val kind: Int) : Runnable {
    override fun run() {
        (task.owner as ExecutorClient).run()
    }
}
