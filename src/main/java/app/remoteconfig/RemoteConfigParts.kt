package app.remoteconfig

import app.configinternal.ConfigSnapshot
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/** A remote-config failure and its cause. */
class RemoteConfigException(message: String, cause: Throwable?) : Exception(message, cause)

/** Keeps one config snapshot (the active one); [put] stores it. */
class ConfigStore {
    @Volatile
    var current: ConfigSnapshot? = null
        private set

    fun put(snapshot: ConfigSnapshot): Task<ConfigSnapshot> {
        current = snapshot
        return Tasks.forResult(snapshot)
    }
}

/** The activation side of remote config: the active snapshot's store and the executor activation runs on. */
class RemoteConfigClient(@JvmField val configStore: ConfigStore, @JvmField val executor: Executor) {
    /** The snapshot last activated. */
    @Volatile
    var activated: ConfigSnapshot? = null
}

/** After the fetched snapshot is stored as active: true when it was, and the client now serves it. */
class ActivationContinuation(@JvmField val client: RemoteConfigClient) : Continuation<ConfigSnapshot, Boolean> {
    override fun then(task: Task<ConfigSnapshot>): Boolean {
        if (!task.isSuccessful) return false
        client.activated = task.result
        return true
    }
}
