package app.camera2

import android.util.Pair
import app.cameracore.CameraCallbackHost
import app.cameracore.CameraInfoHandle
import app.preview.StreamState
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/** The camera session capture callbacks are registered with, and the executor it runs them on. */
class CallbackTarget(@JvmField val executor: Executor) {
    @JvmField
    val callbacks = ArrayList<Pair<Any?, Executor>>()
}

/**
 * A camera control that keeps capture callbacks until a session ([target]) is attached; all access
 * under [lock].
 */
open class PendingCallbackHolder : CameraCallbackHost {
    @JvmField
    val lock = Any()

    @JvmField
    var target: CallbackTarget? = null

    @JvmField
    var pending: MutableList<Pair<Any?, Executor>>? = null
}

/** Registers a capture callback with a session ([kind] 0: add). */
class AddCallbackTask(
    @JvmField val kind: Int,
    @JvmField val target: CallbackTarget,
    @JvmField val executor: Executor,
    @JvmField val callback: Any?,
) : Runnable {
    override fun run() {
        target.callbacks.add(Pair(callback, executor))
    }
}

/** An observer registered for a camera's state, active until removed. */
class ObserverWrapper(@JvmField val observer: Any?) {
    @JvmField
    val active = AtomicBoolean(true)
}

/** The observers of a camera's state, by observer. */
class StateObservers {
    @JvmField
    val observers: MutableMap<Any?, Any?> = HashMap()
}

/** A camera's facing (0 front, 1 back; null unknown) and the observers of its state. */
class CameraInfoImpl : CameraInfoHandle {
    @JvmField
    val lensFacing = AtomicReference<Int?>(null)

    @JvmField
    val stateObservers = StateObservers()
}

/** Follows a preview stream's state. */
interface StreamObserver {
    fun setStreamState(state: StreamState)

    fun stop()
}
