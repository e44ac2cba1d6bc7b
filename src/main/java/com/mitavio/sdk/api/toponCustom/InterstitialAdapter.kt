/*
 * Interstitial adapter for the AnyThink custom-network API that answers client-side bids from
 * loaders kept in RewardAdFactory. startBiddingRequest fails at once when no loader is found or
 * the loader is not loaded. Otherwise it attaches a ToponNotify listener, whose callbacks later
 * report the bid and set isReady. This adapter holds no view, and show, loadCustomNetworkAd and
 * destory do nothing.
 */
package com.mitavio.sdk.api.toponCustom

import android.app.Activity
import android.content.Context
import app.ads.AdFormatBase
import app.ads.RewardAdFactory
import app.ads.Marker
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
import java.util.UUID

open class InterstitialAdapter : CustomInterstitialAdapter() {

    private val customMap: HashMap<String, String> = hashMapOf("custom" to "admob")

    private var isReady = false
    private var placementId = ""

    override fun loadCustomNetworkAd(
        context: Context?,
        serverExtra: Map<String, Any>?,
        localExtra: Map<String, Any>?
    ) {
    }

    override fun startBiddingRequest(
        context: Context?,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>?,
        biddingListener: ATBiddingListener?
    ): Boolean {

        // A missing unit_id becomes "", while a value that is not a String throws
        // ClassCastException.
        placementId = serverExtra["unit_id"] as String? ?: ""
        // Looks the loader up in RewardAdFactory; an unknown id yields null and takes the else
        // branch.
        val adLoader = (RewardAdFactory.instance.loaders as HashMap<String, *>)[placementId] as Marker?
        adLoader?.let {
            // A loader that exists but is not loaded fails the bid at once, yet the method still
            // returns true.
            if (!(it as AdFormatBase).isLoaded) {
                isReady = false
                biddingListener?.onC2SBiddingResultWithCache(
                    ATBiddingResult.fail("bid failed"),
                    null
                )
                return true
            }
        }

        // The bid outcome is reported later from these callbacks, and each request registers
        // another listener.
        if (adLoader != null) {
            (adLoader as AdFormatBase).addListener(object : ToponNotify() {
                override fun onC2SSuccess(price: Double) {
                    // Each successful bid gets a fresh random UUID as its token, and its price is
                    // reported in USD.
                    val uuid = UUID.randomUUID().toString()
                    val currency = ATAdConst.CURRENCY.USD
                    isReady = true
                    biddingListener?.onC2SBiddingResultWithCache(
                        ATBiddingResult.success(price, uuid, null, currency),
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

                // Marks the ad not ready without notifying the bidding listener.
                override fun onToponCustomUnReady() {
                    isReady = false
                }
            })
        } else {
            isReady = false
            biddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.fail("bid failed"),
                null
            )
        }
        // Returns true on every path; the outcome travels only through biddingListener.
        return true
    }

    override fun isAdReady(): Boolean {
        return isReady
    }

    override fun show(activity: Activity?) {
    }

    override fun getNetworkPlacementId(): String {
        return placementId
    }

    override fun getNetworkName(): String {
        return "custom"
    }

    override fun getNetworkSDKVersion(): String {
        return ""
    }

    override fun destory() {
    }

    override fun getNetworkInfoMap(): Map<String, Any> {
        return customMap
    }
}
