package callbacks

import listeners.AdCallback

/** Told when a format controller's initialisation (config + SDKs) is complete; [result] is null when it could not run. */
fun interface LoadCallback : AdCallback {
    fun onComplete(result: Any?)
}
