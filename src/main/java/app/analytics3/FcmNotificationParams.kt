/*
 * Connects analytics code to a bound Android service and carries a few interface adapters.
 * isInternetAvailable checks connectivity without touching any shared state. The second
 * constructor reads notification fields from a payload. getServiceIntent picks a service package
 * that resolves and passes validation. sendToService binds to that service, waits for a binder,
 * sends a bundle built from the request, and then unbinds.
 */
package app.analytics3

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import com.facebook.internal.FacebookSignatureValidator
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import elements.ElementWrapper
import http.Authenticator
import http.HttpRequest
import http.HttpResponse
import http.Route
import app.common.CoroutineKeyMarker
import app.lanvinia.ErrorLogger
import nodes.TreeNode
import app.notification.NotificationPayload
import providers.ItemsProvider
import remote.ServiceBinder
import remote.ServiceBinderStub
import remote.ServiceProxy
import remote.send
import sources.ColorSource
import values.AdItem
import values.ValueUtils
import java.util.concurrent.TimeUnit

class FcmNotificationParams : Authenticator, CoroutineKeyMarker, ItemsProvider, AdItem {

    /**
     * Always returns null, whatever the route or response, so no follow-up request is ever
     * produced.
     */
    override fun authenticate(route: Route?, response: HttpResponse): HttpRequest? = null
    override fun getItems(item: Any?): Iterable<Any?> {
        // A null item, or one that is not a TreeNode and ElementWrapper, makes a cast throw. Each
        // child must also be an ElementWrapper.
        val node = item as TreeNode
        return (node as ElementWrapper).children().map { (it as ElementWrapper).original() }
    }
    /**
     * Multiplies the float that ValueUtils.toFloat yields by scale. For example, 2.0 at scale 1.5
     * gives 3.0.
     */
    override fun parseColor(source: ColorSource?, scale: Float) = ValueUtils.toFloat(source) * scale
    companion object {
        /**
         * There are four shared instances, and each one is a distinct object.
         */
        @JvmField
        val first: FcmNotificationParams = FcmNotificationParams()
        @JvmField
        val second = FcmNotificationParams()
        @JvmField
        val third: FcmNotificationParams = FcmNotificationParams()
        @JvmField
        val fourth: FcmNotificationParams = FcmNotificationParams()

        /**
         * Stays null until some caller assigns it. isInternetAvailable neither reads nor writes
         * it.
         */
        @JvmField
        var internetAvailable: Boolean? = null

        @JvmStatic
        fun isInternetAvailable(context: Context?): Boolean {
            return try {
                val connectivityManager = context?.getSystemService(ConnectivityManager::class.java)
                val network = connectivityManager?.activeNetwork ?: return false
                val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } catch (e: Throwable) {
                ErrorLogger.log(e)
                false
            }
        }

    }
    constructor()
    constructor(remoteMessage: NotificationPayload) {
        remoteMessage.getStringValue("gcm.n.title")
        remoteMessage.getLocKeyValue("gcm.n.title")
        // Converts each location argument to a String array of the same size. The whole expression
        // is null when the payload has no arguments for the key.
        remoteMessage.getLocArgs("gcm.n.title")?.let { Array(it.size) { index -> it[index].toString() } }
        remoteMessage.getStringValue("gcm.n.body")
        remoteMessage.getLocKeyValue("gcm.n.body")
        remoteMessage.getLocArgs("gcm.n.body")?.let { Array(it.size) { index -> it[index].toString() } }
        remoteMessage.getStringValue("gcm.n.icon")
        // gcm.n.sound is read only when gcm.n.sound2 is null or empty.
        if (TextUtils.isEmpty(remoteMessage.getStringValue("gcm.n.sound2"))) {
            remoteMessage.getStringValue("gcm.n.sound")
        }
        remoteMessage.getStringValue("gcm.n.tag")
        remoteMessage.getStringValue("gcm.n.color")
        remoteMessage.getStringValue("gcm.n.click_action")
        remoteMessage.getStringValue("gcm.n.android_channel_id")
        remoteMessage.getLinkUri()
        remoteMessage.getStringValue("gcm.n.image")
        remoteMessage.getStringValue("gcm.n.ticker")
        remoteMessage.getIntegerValue("gcm.n.notification_priority")
        remoteMessage.getIntegerValue("gcm.n.visibility")
        remoteMessage.getIntegerValue("gcm.n.notification_count")
        remoteMessage.getBooleanValue("gcm.n.sticky")
        remoteMessage.getBooleanValue("gcm.n.local_only")
        remoteMessage.getBooleanValue("gcm.n.default_sound")
        remoteMessage.getBooleanValue("gcm.n.default_vibrate_timings")
        remoteMessage.getBooleanValue("gcm.n.default_light_settings")
        val stringValue = remoteMessage.getStringValue("gcm.n.event_time")
        // An empty or missing event time skips parsing. A non-numeric one, such as "abc", is
        // passed to logMissingPrefix instead of throwing.
        if (!TextUtils.isEmpty(stringValue)) try {
            java.lang.Long.parseLong(stringValue!!)
        } catch (e: NumberFormatException) {
            NotificationPayload.logMissingPrefix("gcm.n.event_time")
        }
        remoteMessage.getLightSettings()
        remoteMessage.getVibratePattern()
    }
    fun getServiceIntent(context: Context): Intent? {
        // Returns null at once while CrashShieldHandler flags this object.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            val packageManager = context.packageManager ?: return null

            // This package is tried first. The second package is consulted only if this one does
            // not resolve or fails the check.
            val host = Intent("ReceiverService").apply { this.setPackage("com.facebook.katana") }
            // A package qualifies only if it resolves the ReceiverService action and also passes
            // FacebookSignatureValidator.a.
            if (packageManager.resolveService(host, 0) != null && FacebookSignatureValidator.a(context, "com.facebook.katana")
            ) {
                return host
            }

            val fallbackIntent = Intent("ReceiverService").apply {
                this.setPackage("com.facebook.wakizashi")
            }
            return if (packageManager.resolveService(fallbackIntent, 0) != null && FacebookSignatureValidator.a(
                    context,
                    "com.facebook.wakizashi"
                )
            ) {
                fallbackIntent
            } else null
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return null
        }
    }
    // Returns 1 when the bundle was handed over, 2 when no service or binder was found,
    // 3 when binding failed or was interrupted, 0 on any other error.
    fun sendToService(request: ServiceRequest?, value: String?, items: List<*>?): Int {
        if (CrashShieldHandler.isObjectCrashing(this)) return 0
        try {
            // Binds with the application context, so the binding does not depend on any caller's
            // component.
            val service: Context = FacebookSdk.getApplicationContext()
            val host: Intent = getServiceIntent(service) ?: return 2
            val connection: BinderWaiter = BinderWaiter()
            // Flag value 1 is Context.BIND_AUTO_CREATE. A false return means the bind was refused,
            // which gives 3.
            val result: Boolean = service.bindService(host, connection, 1)
            if (!result) return 3
            return try {
                try {
                    // The await result is ignored. On a five-second timeout the binder is still
                    // null, so the method returns 2.
                    connection.connectedLatch.await(5L, TimeUnit.SECONDS)
                    val binder: IBinder = connection.binder ?: return 2
                    val aidl: ServiceBinder = ServiceBinderStub.asInterface(binder)
                    // A null request or value throws here. The outer handler then turns that into
                    // 0, while the finally block still unbinds.
                    val bundle: Bundle? = AnalyticsManager.buildEventBundle(request!!, value!!, items as List<com.facebook.appevents.AppEvent>)
                    // When no bundle is built, nothing is sent, yet the method still returns 1.
                    if (bundle != null) {
                        (aidl as ServiceProxy).send(bundle)
                        bundle.toString()
                    }
                    1
                } catch (e: InterruptedException) {
                    3
                } catch (e: RemoteException) {
                    3
                }
            } finally {
                // Runs on every exit after a successful bind, including the early return of 2, so
                // the connection is always released.
                service.unbindService(connection)
            }
        } catch (e: Throwable) {
            // Covers errors outside the inner catches, including a failed bind call, and maps them
            // to 0.
            CrashShieldHandler.handleThrowable(e, this)
            return 0
        }
    }
}
