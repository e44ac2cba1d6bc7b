package app.analytics3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.lanvinia.ErrorLogger

/**
 * The app's network check and its marker instances. The minifier had merged library code into
 * this class (OkHttp's no-op authenticator, a Lottie float parser, Firebase Messaging's
 * notification-params constructor, the Facebook SDK's remote-service wrapper); those roles are
 * the libraries' own and are left to them.
 */
class FcmNotificationParams {
    companion object {
        @JvmField
        val first: FcmNotificationParams = FcmNotificationParams()
        @JvmField
        val second = FcmNotificationParams()
        @JvmField
        val third: FcmNotificationParams = FcmNotificationParams()
        @JvmField
        val fourth: FcmNotificationParams = FcmNotificationParams()

        @JvmField
        var internetAvailable: Boolean? = null

        @JvmStatic
        fun isInternetAvailable(context: Context?): Boolean {
            return try {
                val connectivityManager = context?.getSystemService(ConnectivityManager::class.java)
                // Returns false for a null context, a missing ConnectivityManager, no active
                // network or no capabilities.
                val network = connectivityManager?.activeNetwork ?: return false
                val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
                // True only when the active network is validated; merely being connected is not
                // enough.
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } catch (e: Throwable) {
                ErrorLogger.log(e)
                false
            }
        }

    }

}
