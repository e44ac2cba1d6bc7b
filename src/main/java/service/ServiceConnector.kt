package service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/**
 * Keeps a service started through bindService (AppUtils.startStaticNotify binds ForegroundService
 * while the app may not start services); connected tells whether the binding is live.
 */
class ServiceConnector(@JvmField val kind: Int) : ServiceConnection {

    @Volatile
    var connected = false
        private set

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        connected = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        connected = false
    }

    /** ForegroundService gives no binder: the service still runs while bound. */
    override fun onNullBinding(name: ComponentName?) {
        connected = true
    }
}
