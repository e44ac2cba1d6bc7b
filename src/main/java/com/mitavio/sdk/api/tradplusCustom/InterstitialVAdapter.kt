/*
 * Interstitial adapter for TradPlus under network name "V" that never yields an ad. loadCustomAd
 * immediately reports failure through ArgumentChecks and the inherited listener, isReady is always
 * false, and showAd is empty.
 */
package com.mitavio.sdk.api.tradplusCustom

import android.content.Context
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter
import adutil.ArgumentChecks

class InterstitialVAdapter : TPInterstitialAdapter() {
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
