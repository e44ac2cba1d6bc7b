/*
 * Banner adapter for the AnyThink custom-network API that answers client-side bid requests from
 * the app's own banner loaders. startBiddingRequest looks up the loader for the server's unit_id
 * in DefaultLoaderFactory and fails at once if the loader is missing or not loaded. Otherwise it
 * registers a ToponNotify listener, whose later callbacks report the bid and set isReady and
 * bannerView. isAdReady and getBannerView only return what those callbacks last stored.
 */
package com.mitavio.sdk.api.toponCustom

import android.content.Context
import android.view.View
import app.ads.AdFormatBase
import app.ads.DefaultLoaderFactory
import app.ads.Marker
import com.anythink.banner.unitgroup.api.CustomBannerAdapter
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import java.util.UUID

open class BannerAdapter : CustomBannerAdapter() {

    private var isReady = false
    private var bannerView: View? = null
    private var placementId = ""
    /**
     * getNetworkInfoMap returns this same instance on every call.
     */
    private val customMap: HashMap<String, String> = hashMapOf("custom" to "admob")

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
        // When the id has no entry in the loaders map, adLoader is null and the else branch below
        // fails the bid.
        val adLoader = (DefaultLoaderFactory.instance.loaders as HashMap<String, *>)[placementId] as Marker?
        adLoader?.let {
            // A loader that exists but is not loaded fails the bid immediately. The method still
            // returns true to signal that the request was handled.
            if (!(it as AdFormatBase).isLoaded) {
                isReady = false
                biddingListener?.onC2SBiddingResultWithCache(
                    ATBiddingResult.fail("bid failed"),
                    null
                )
                return true
            }
        }

        // Only this branch defers the outcome: the bid result arrives later through the listener
        // callbacks, and each request adds one more listener.
        if (adLoader != null) {
            (adLoader as AdFormatBase).addListener(object : ToponNotify() {
                override fun onC2SSuccess(price: Double) {
                    val uuid = UUID.randomUUID().toString()
                    val currency = ATAdConst.CURRENCY.USD
                    isReady = true
                    // On a successful bid the banner becomes a new, empty View built on the
                    // context passed to this request.
                    bannerView = View(context)
                    biddingListener?.onC2SBiddingResultWithCache(
                        ATBiddingResult.success(price, uuid, null, currency),
                        null
                    )
                }

                override fun onC2SFailed() {
                    isReady = false
                    bannerView = null
                    biddingListener?.onC2SBiddingResultWithCache(
                        ATBiddingResult.fail("bid failed"),
                        null
                    )
                }

                // Clears readiness and the view without reporting anything to the bidding
                // listener.
                override fun onToponCustomUnReady() {
                    isReady = false
                    bannerView = null
                }
            })
        } else {
            isReady = false
            biddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.fail("bid failed"),
                null
            )
        }
        // Every path returns true; success or failure is reported only through biddingListener.
        return true
    }

    override fun isAdReady(): Boolean {
        return isReady
    }

    override fun getBannerView(): View? {
        return bannerView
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
