/*
 * Lets a thread wait for a bound service: the caller blocks on the latch, which opens when the
 * service connects and stores its binder, or when it reports a null binding and binder stays null.
 */
package app.analytics3

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class BinderWaiter : ServiceConnection {
    var binder: IBinder? = null
    val connectedLatch: CountDownLatch = CountDownLatch(1)

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        this.binder = serviceBinder
        this.connectedLatch.countDown()
    }

    override fun onNullBinding(name: ComponentName) {
        this.connectedLatch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) {}
}
