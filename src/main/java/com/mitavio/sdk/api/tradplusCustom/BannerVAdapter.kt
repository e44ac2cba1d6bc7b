/*
 * Banner adapter for TradPlus under the network name "V" that never delivers an ad. Each
 * loadCustomAd call reports a load failure at once through ArgumentChecks and the inherited load
 * listener, and clean does nothing.
 */
package com.mitavio.sdk.api.tradplusCustom

import android.content.Context
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter
import adutil.ArgumentChecks

class BannerVAdapter : TPBannerAdapter() {
    override fun clean() {
    }

    override fun getNetworkName(): String {
        return "V"
    }

    override fun getNetworkVersion(): String {
        return ""
    }

    override fun loadCustomAd(
        context: Context?,
        userParams: MutableMap<String, Any>?,
        tpParams: MutableMap<String, String>?
    ) {
        ArgumentChecks.notifyLoadFailed("Third-party network failed to provide an ad.", mLoadAdapterListener)
    }
}
