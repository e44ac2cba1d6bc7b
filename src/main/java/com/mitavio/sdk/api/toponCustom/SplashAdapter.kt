/*
 * Bids a cached entry from DefaultErrorDomain's cache into the AnyThink splash client-to-server
 * bidding flow, the same way as the rewarded adapter. startBiddingRequest resolves the unit id and
 * fails at once when the entry is absent or not loaded. Otherwise it passes a ToponNotify to the
 * entry's bid method, whose callbacks report a USD price or a failure and set isReady. Load, show
 * and destory are empty, so readiness comes only from bidding.
 */
package com.mitavio.sdk.api.toponCustom

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.AdFormatBase
import app.ads.DefaultErrorDomain
import app.ads.Marker
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter
import java.util.HashMap
import java.util.UUID

open class SplashAdapter : CustomSplashAdapter() {
    private var placementId = ""
    private var isReady = false
    /**
     * getNetworkInfoMap hands out this same mutable map, holding the single entry put in init.
     */
    private val customMap: HashMap<String, String> = hashMapOf()

    init {
        customMap["custom"] = "admob"
    }

    override fun getNetworkInfoMap(): Map<String, Any>? {
        return customMap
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
     * True only after a successful bid and until a later failure or unready notice clears it.
     */
    override fun isAdReady(): Boolean {
        return isReady
    }

    override fun loadCustomNetworkAd(
        context: Context?,
        serverExtra: MutableMap<String, Any>?,
        localExtra: MutableMap<String, Any>?
    ) {
    }

    override fun show(activity: Activity?, container: ViewGroup?) {

    }

    override fun startBiddingRequest(
        context: Context?,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>?,
        biddingListener: ATBiddingListener?
    ): Boolean {
        // A missing or null unit_id falls back to an empty placement id. A non-String value makes
        // the cast throw.
        placementId = serverExtra["unit_id"] as String? ?: ""
        val ad = DefaultErrorDomain.instance.cache[placementId] as Marker?
        // A cached ad that is not loaded yet cannot take part in the bid
        if (ad != null && !(ad as AdFormatBase).loaded) {
            isReady = false
            biddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.fail("bid failed"),
                null
            )
        }  else if (ad != null){
            // Bid results come back later through these overrides. The unready callback clears
            // isReady without notifying the listener.
            val toponNotify = object : ToponNotify() {
                override fun onToponCustomUnReady() {
                    isReady = false
                }
                override fun onC2SSuccess(price: Double) {
                    val currency = ATAdConst.CURRENCY.USD
                    val priceValue = price
                    isReady = true
                    // Example: a bid price of 0.8 goes out as success(0.8, a random UUID token,
                    // null, USD).
                    biddingListener?.onC2SBiddingResultWithCache(
                        ATBiddingResult.success(priceValue, UUID.randomUUID().toString(), null, currency),
                        null
                    )
                }

                override fun onC2SFailed() {
                    isReady = false
                    biddingListener?.onC2SBiddingResultWithCache(
                        ATBiddingResult.fail("bid failed"),
                        null
                    )
                }
            }
            (ad as AdFormatBase).bid(toponNotify)
        } else {
            isReady = false
            biddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.fail("bid failed"),
                null
            )
        }
        // Always returns true; immediate failures are reported only through the listener above.
        return true
    }

}
