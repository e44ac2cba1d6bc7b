package app.billing2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/** Registers the app's runtime broadcast receivers (exported on API 34+, as AppUtils.registerReceiverCompat does). */
object ReceiverRegistrar {
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
        if (receiver == null) return
        AppUtils.registerReceiverCompat(context, receiver, filter)
    }
}
