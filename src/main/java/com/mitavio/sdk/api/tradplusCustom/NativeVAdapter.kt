/*
 * Native adapter for TradPlus under the network name "V" with no working ad. Every loadCustomAd
 * call answers at once with a failure through ArgumentChecks and the inherited load listener, and
 * clean is empty.
 */
package com.mitavio.sdk.api.tradplusCustom

import android.content.Context
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter
import adutil.ArgumentChecks

class NativeVAdapter : TPNativeAdapter() {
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
