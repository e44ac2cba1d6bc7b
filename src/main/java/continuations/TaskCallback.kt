package continuations

import app.callback.ConsentLoader
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

/**
 * Once both of [first] and [second] have finished (kind 10): fails when either failed, otherwise
 * hands on the second one's result for the connection step.
 */
class TaskCallback(
    private val kind: Int,
    private val loader: ConsentLoader,
    private val first: Task<*>,
    private val second: Task<*>,
) : Continuation<List<Task<*>>, Task<Any?>> {
    override fun then(task: Task<List<Task<*>>>): Task<Any?> {
        if (!first.isSuccessful) return Tasks.forException(IOException("first task failed", first.exception))
        if (!second.isSuccessful) return Tasks.forException(IOException("second task failed", second.exception))
        return Tasks.forResult(second.result)
    }
}
