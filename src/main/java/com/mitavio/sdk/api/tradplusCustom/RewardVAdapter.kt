/*
 * Rewarded adapter for TradPlus under network name "V" that never provides an ad. loadCustomAd
 * reports failure immediately via ArgumentChecks and the inherited listener, isReady always
 * returns false, and showAd does nothing.
 */
package com.mitavio.sdk.api.tradplusCustom

import android.content.Context
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter
import adutil.ArgumentChecks

class RewardVAdapter : TPRewardAdapter() {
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
