package app.connection

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A resource that is set up once before its first task runs; [initialized] is raised by the task
 * runner after [initialize] returns, so a failed set-up is tried again by the next task.
 */
abstract class ConnectionPool {
    @JvmField
    val initialized: Any = AtomicBoolean(false)

    abstract fun initialize()
}
