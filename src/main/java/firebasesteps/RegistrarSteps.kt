package firebasesteps

import com.google.android.datatransport.TransportFactory
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.firebase.components.Lazy
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.tools.web.hi.browser.app.BaseApplication
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/*
 * The component steps of served Firebase registrars, under the minifier's names that
 * DispatchHandler's component factory calls (the registrars keep their own steps private).
 */

/** Firebase's shared executors: a background pool, a blocking pool and a light one. */
object ExecutorsRegistrar {
    @JvmField
    val a: Lazy<ScheduledExecutorService> = Lazy { Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(2)) }

    @JvmField
    val b: Lazy<ScheduledExecutorService> = Lazy { Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(1)) }

    @JvmField
    val c: Lazy<ScheduledExecutorService> = Lazy { Executors.newScheduledThreadPool(4) }
}

/** The event transport for Firebase's reports. */
object TransportRegistrar {
    @JvmStatic
    fun a(container: Any?): TransportFactory {
        TransportRuntime.initialize(BaseApplication.getApplication())
        return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE)
    }
}

object FirebaseInstallationsRegistrar {
    @JvmStatic
    fun a(container: Any?): FirebaseInstallations = FirebaseInstallations.getInstance()
}

object FirebaseMessagingRegistrar {
    @JvmStatic
    fun a(container: Any?): FirebaseMessaging = FirebaseMessaging.getInstance()
}
