package network

/** Told when the device's internet connectivity changes (see NetworkUtils.updateListener). */
interface NetworkListener {
    fun onNetworkChanged(connected: Boolean)
}
