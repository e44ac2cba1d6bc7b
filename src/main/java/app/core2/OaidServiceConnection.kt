package app.core2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/**
 * The service connection app.core2.OaidConnector.bind hands to bindService for Huawei's open-ids
 * service (kind 5): while connected, the service's binder is kept on the connector (its tertiary
 * slot, which OaidConnector.unbind clears).
 */
class OaidServiceConnection(@JvmField val owner: Any?, @JvmField val kind: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        (owner as OaidConnector).tertiary = service
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        (owner as OaidConnector).tertiary = null
    }
}
