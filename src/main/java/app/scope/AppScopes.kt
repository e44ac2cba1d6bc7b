package app.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Application-wide coroutine scopes. */
object AppScopes {
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Work on the IO threads that outlives any screen. */
    @JvmStatic
    fun io(): CoroutineScope = ioScope
}
