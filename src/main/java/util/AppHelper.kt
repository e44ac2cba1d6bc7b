/*
 * Forwards to app.billing2.AppUtils and keeps no state of its own.
 */
package util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import kotlinx.coroutines.CoroutineScope

/** The application scope and receiver registration, as app.billing2.AppUtils has them. */
object AppHelper {

    /**
     * Read from AppUtils on every access; it is not cached here.
     */
    @JvmStatic
    val scope: CoroutineScope
        get() = app.billing2.AppUtils.applicationScope

    /**
     * Returns whatever registerReceiverCompat returns, with the same arguments.
     */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) =
        app.billing2.AppUtils.registerReceiverCompat(context, receiver, filter)
}
