/*
 * Splash adapter for TradPlus under network name "V" that never delivers an ad. Each load is
 * failed at once through ArgumentChecks and the inherited listener, isReady is always false, and
 * showAd and clean are empty.
 */
package com.mitavio.sdk.api.tradplusCustom

import android.content.Context
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter
import adutil.ArgumentChecks

class SplashVAdapter : TPSplashAdapter() {
    override fun clean() {
    }

    override fun getNetworkName(): String {
        return "V"
    }

    override fun getNetworkVersion(): String {
        return ""
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun loadCustomAd(
        context: Context?,
        userParams: MutableMap<String, Any>?,
        tpParams: MutableMap<String, String>?
    ) {
        ArgumentChecks.notifyLoadFailed("Third-party network failed to provide an ad.", mLoadAdapterListener)
    }

    override fun showAd() {
    }

}
