package app.log

import android.util.Log

/** Debug trace of the pay dialog's billing steps: logs the class of the object taking the step. */
object CoroutineStateMessage {
    private const val TAG = "BillingManager"

    @JvmStatic
    fun checkParentScope(owner: Any) {
        Log.d(TAG, owner.javaClass.simpleName)
    }
}
