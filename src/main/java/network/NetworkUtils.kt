package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.tools.web.hi.browser.app.BaseApplication

/** Connectivity checks on the application context through ConnectivityManager. */
object NetworkUtils {

    private fun capabilities(): NetworkCapabilities? {
        val cm = BaseApplication.getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val network = cm.activeNetwork ?: return null
        return cm.getNetworkCapabilities(network)
    }

    /** Whether the active network can reach the internet. */
    @JvmStatic
    fun isConnected(): Boolean {
        val caps = capabilities() ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = isConnected()

    @JvmStatic
    fun isAvailable(): Boolean = isConnected()

    /** Whether the active network goes over Wi-Fi. */
    @JvmStatic
    fun isWifiConnected(): Boolean =
        capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    private val watchers = HashMap<NetworkListener, ConnectivityManager.NetworkCallback>()

    /**
     * Registers listener for connectivity changes, or unregisters it when it is registered
     * already, so a screen calls this once when it starts and once when it ends.
     */
    @JvmStatic
    fun updateListener(listener: NetworkListener) {
        val cm = BaseApplication.getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val registered = watchers.remove(listener)
        if (registered != null) {
            cm.unregisterNetworkCallback(registered)
            return
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: android.net.Network) = listener.onNetworkChanged(true)
            override fun onLost(network: android.net.Network) = listener.onNetworkChanged(isConnected())
        }
        watchers[listener] = callback
        cm.registerDefaultNetworkCallback(callback)
    }
}
