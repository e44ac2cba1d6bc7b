/*
 * Routes an SDK initialisation result to one of two targets, picked by kind. With 0 the target is
 * an AbstractBidAd whose load is driven from here; with any other value it is an InitializableSdk
 * that only gets notifyResult. For an ad, success checks connectivity, builds the extras map from
 * the token and price, passes it to onPayload and then arms a load timeout. Failure stops the
 * timer, marks the ad OM_FAILED and forwards -10002 with the message to the bidding callback.
 */
package app.ads

import android.content.Context
import android.net.ConnectivityManager
import java.util.HashMap
import java.util.Timer
import kotlin.math.ceil

class CallbackRouter(val target: Any, val kind: Int) : InitCallback {
    override fun onInitFailed(errorMessage: String) {
        when (kind) {
            0 -> {
                val ad = target as AbstractBidAd
                // Cancels and drops any armed timer, so no earlier AdTimeoutTask stays scheduled
                // after the failure.
                ad.omTimer?.cancel()
                ad.omTimer = null
                ad.omState = ReadyCoroutine.OM_FAILED
                val dlg = ad.biddingCallback
                if (dlg != null) {
                    dlg.i(
                        ad,
                        ad.trackingInfo,
                        -10002,
                        errorMessage
                    )
                }
            }

            else -> {
                (target as InitializableSdk).notifyResult(false, errorMessage)
            }
        }
    }

    override fun onInitSuccess() {
        when (kind) {
            0 -> {
                val ad = target as AbstractBidAd
                ad.omState = ReadyCoroutine.OM_PENDING
                val ctx = com.bumptech.glide.d_2.h()
                var hasNet = false
                if (ctx != null) {
                    try {
                        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val info = cm.activeNetworkInfo
                        if (info != null) {
                            hasNet = info.isAvailable
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Without an available active network the ad fails with -10001 before its start
                // time is set or a payload is built. A null context or an exception during the
                // lookup also counts as no network.
                if (!hasNet) {
                    ad.markFailed(-10001, "ERROR_NO_NETWORK")
                    return
                }
                ad.omStartTime = System.currentTimeMillis()
                val extras = HashMap<String, Any?>()
                // All three keys start empty, so the map always carries them; each one is
                // overwritten only when its source value exists.
                extras["gipAsAJt"] = ""
                extras["i8MUBtyS"] = ""
                extras["TYcc9g2u"] = ""
                val info = ad.adInfo
                if (info != null) {
                    val handler = info.handler
                    if (handler != null) {
                        val s = handler.token
                        if (s != null) {
                            extras["gipAsAJt"] = s
                        }
                    }
                }
                val p = ad.price
                if (p > 0.0) {
                    // The price is rounded up to whole cents. For example, 1.234 gives ceil(123.4)
                    // = 124, stored as "124", with "1.234" under the other key. A zero or negative
                    // price leaves both keys empty.
                    val cents = ceil(p * 100).toInt()
                    extras["i8MUBtyS"] = cents.toString()
                    extras["TYcc9g2u"] = p.toString()
                }
                if (info != null && info.order == 6) {
                    extras["ad_info"] = info
                }
                ad.onPayload(extras)
                // The timeout is armed only after onPayload, and only if onPayload left the state
                // at OM_PENDING. Any previous Timer is cancelled first, so each ad has at most one
                // timeout armed.
                if (ad.omState == ReadyCoroutine.OM_PENDING) {
                    ad.omTimer?.cancel()
                    ad.omTimer = null
                    val t = Timer()
                    ad.omTimer = t
                    t.schedule(AdTimeoutTask(ad, 0), ad.loadTimeoutMs)
                }
            }

            else -> {
                (target as InitializableSdk).notifyResult(true, "")
            }
        }
    }
}
