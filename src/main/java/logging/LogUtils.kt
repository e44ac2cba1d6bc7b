package logging

import android.util.Log

/** Debug trace of the billing steps: logs the class of the object taking the step. */
object LogUtils {
    private const val TAG = "Billing"

    @JvmStatic
    fun logTag(owner: Any) {
        Log.d(TAG, owner.javaClass.simpleName)
    }
}
