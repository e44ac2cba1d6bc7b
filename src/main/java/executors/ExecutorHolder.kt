package executors

import concurrent.Completer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/** Executors shared by the futures code. */
object ExecutorHolder {
    private val direct = Executor { it.run() }

    /** Runs each task at once on the calling thread. */
    @JvmStatic
    fun directExecutor(): Executor = direct
}

/** A scheduled task and the completer that completes its future. */
class ScheduledTask {
    @JvmField
    val completerRef = AtomicReference<Completer?>()
}
