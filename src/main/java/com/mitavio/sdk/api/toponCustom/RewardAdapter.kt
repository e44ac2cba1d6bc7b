/*
 * Puts an entry from DefaultAdapterFactory's cache into the AnyThink rewarded-video
 * client-to-server bidding flow. startBiddingRequest reads the unit id and looks up the cached
 * entry. It then either fails the bid at once or hands a ToponNotify callback to the entry's bid
 * method. That callback later reports a USD price or a failure to the bidding listener and sets
 * adReady. Loading, showing and cleanup do nothing, so adReady changes only through bidding.
 */
package com.mitavio.sdk.api.toponCustom

import android.app.Activity
import android.content.Context
import app.ads.AdFormatBase
import app.ads.DefaultAdapterFactory
import app.ads.Marker
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter
import java.util.HashMap
import java.util.UUID

class RewardAdapter: CustomRewardVideoAdapter() {
    @JvmField
    var placementId = ""
    @JvmField
    var adReady = false
    @JvmField
    val networkInfoMap: HashMap<String, String> = hashMapOf()

    init {
        networkInfoMap["custom"] = "admob"
    }

    override fun getNetworkInfoMap(): Map<String, Any>? {
        return networkInfoMap
    }

    override fun destory() {
    }

    override fun getNetworkName(): String {
        return "custom"
    }

    override fun getNetworkPlacementId(): String {
        return placementId
    }

    override fun getNetworkSDKVersion(): String {
        return ""
    }

    /**
     * Reflects only the last bid outcome: true after onC2SSuccess, false after any failure or
     * unready notice.
     */
    override fun isAdReady(): Boolean {
        return adReady
    }


    override fun loadCustomNetworkAd(
        context: Context?,
        serverExtra: MutableMap<String, Any>?,
        localExtra: MutableMap<String, Any>?
    ) {
    }

    override fun show(activity: Activity?) {

    }

    override fun startBiddingRequest(
        context: Context?,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>?,
        biddingListener: ATBiddingListener?
    ): Boolean {
        // A missing or null unit_id becomes an empty placement id. A non-String value makes this
        // cast throw.
        placementId = serverExtra["unit_id"] as String? ?: ""
        val ad = DefaultAdapterFactory.instance.cache[placementId] as Marker?
        // A cached ad that is not loaded yet cannot take part in the bid
        if (ad != null && !(ad as AdFormatBase).loaded) {
            adReady = false
            biddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.fail("bid failed"),
                null
            )
        } else if (ad != null) {
            // Results arrive through these overrides, not through the return value of bid.
            // onToponCustomUnReady only clears readiness and tells the listener nothing.
            val toponNotify = object : ToponNotify() {
                override fun onToponCustomUnReady() {
                    adReady = false
                }

                override fun onC2SSuccess(price: Double) {
                    val currency = ATAdConst.CURRENCY.USD
                    val priceValue = price
                    adReady = true
                    // Example: a price of 1.25 is reported as success(1.25, a fresh random UUID
                    // token, null, USD).
                    biddingListener?.onC2SBiddingResultWithCache(
                        ATBiddingResult.success(priceValue, UUID.randomUUID().toString(), null, currency),
                        null
                    )
                }
                override fun onC2SFailed() {
                    adReady = false
                    biddingListener?.onC2SBiddingResultWithCache(
                        ATBiddingResult.fail("bid failed"),
                        null
                    )
                }
            }
            (ad as AdFormatBase).bid(toponNotify)
        } else {
            adReady = false
            biddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.fail("bid failed"),
                null
            )
        }
        // Returns true on every branch; the outcome, including immediate failures, reaches the
        // caller only through the listener.
        return true
    }

}
