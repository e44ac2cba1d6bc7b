/*
 * Adjusts image loading in the active browser tab when connectivity changes. On a connected mobile
 * network the tab's WebView takes the stored block_network_image setting, and on Wi-Fi images are
 * always unblocked. Any other network type, a disconnected network or a missing tab or WebView
 * leaves the settings unchanged.
 */
package com.tools.web.hi.browser.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.base.AppUtils
import app.ads.MmkvCache
import app.state.TabManager

class NetworkReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        var networkInfo: NetworkInfo? = null
        // If the lookup throws, networkInfo stays null and the receiver returns without any
        // change.
        try {
            networkInfo =
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .activeNetworkInfo
        } catch (e: Exception) {
        }
        if (networkInfo != null) {
            if (networkInfo.isConnected) {
                when (networkInfo.type) {
                    ConnectivityManager.TYPE_MOBILE -> {
                        val webView = TabManager.activeTab?.webView
                        val webSettings = webView?.settings
                        if (webSettings != null) {
                            // The default is false, so with no stored setting, images load on
                            // mobile just as on Wi-Fi.
                            webSettings.setBlockNetworkImage(
                                MmkvCache.getBoolean("block_network_image", false)
                            )
                        }
                    }

                    ConnectivityManager.TYPE_WIFI -> {
                        TabManager.activeTab?.webView?.settings?.setBlockNetworkImage(false)
                    }

                    else -> {}
                }
            }
            networkInfo.type
        }
    }

    companion object {
        val receiverHelper = AppUtils(28, 0)
        var instance: NetworkReceiver? = null
    }
}
