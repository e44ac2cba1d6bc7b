/*
 * Wraps a TPSplash behind BaseAdapter. requestAd either loads directly or, for units AdPriceUtils
 * reports as new requests, hands off to SplashLoadCoroutine. loadSplash creates the TPSplash once,
 * attaches listeners and loads. showAd shows it full screen or inside a container named by an
 * intent extra. adChecked removes placementId from the cached keys of the adapter registered under
 * 22; it runs whenever the ad is found not ready, on reload, and through clearCachedAd.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.sharing.events.AdCacheManager
import ads.adapter.AdCallbackAdapter
import com.tradplus.ads.base.GlobalTradPlus
import com.tradplus.ads.open.splash.TPSplash
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TradPlusSplashAdapter(callbackAdapter: AdCallbackAdapter) : BaseAdapter(callbackAdapter) {
    var splashAd: TPSplash? = null
    var adContainer: ViewGroup? = null
    @JvmField
    var placementId: String = ""

    override fun requestAd(unitId: String, map: HashMap<String, Any?>?) {
        // Without a context nothing is requested and the load failure is reported as -10008.
        val context = com.bumptech.glide.d_2.h() ?: return onLoadFailed(-10008, "ERROR_LOAD_NULL")
        if (AdPriceUtils.isNewRequest(unitId)) {
            GlobalScope.launch {
                SplashLoadCoroutine(context, unitId, this@TradPlusSplashAdapter, map).run()
            }
        } else {
            loadSplash(unitId, null)
        }
    }

    override fun showAd(activity: Activity): Boolean {
        GlobalTradPlus.getInstance().refreshContext(activity)
        val ad = splashAd
        // A missing or not-ready ad returns false without showing anything.
        if (ad == null || !ad.isReady()) {
            return false
        } else {
            val intent = activity.intent ?: Intent()
            val stringExtra = intent.getStringExtra("zH5JSpGN")
            if (TextUtils.isEmpty(stringExtra)) {
                splashAd?.showAd()
            } else {
                // The extra names the container view the splash is shown in.
                val identifier = activity.resources.getIdentifier(stringExtra, "id", activity.packageName)
                // getIdentifier returns 0 for an unknown name, and a view that is missing or not a
                // ViewGroup also returns false, so in those cases nothing is shown.
                if (identifier <= 0) {
                    return false
                }
                adContainer = activity.findViewById<View>(identifier) as? ViewGroup ?: return false
                adContainer?.visibility = View.VISIBLE
                splashAd?.showAd(adContainer)
            }
            return true
        }
    }

    override fun destroy() {
        splashAd?.setAdListener(null)
        splashAd?.onDestroy()
        splashAd = null
    }

    /**
     * Asking for readiness has a side effect: a not-ready ad triggers adChecked before false is
     * returned.
     */
    override fun isReady(): Boolean {
        val ad = splashAd
        if (ad != null && !ad.isReady()) {
            adChecked()
        }
        val current = splashAd
        return current != null && current.isReady()
    }

    override fun reload() {
        adChecked()
    }

    fun loadSplash(unitId: String, defaultConfig: String?) {
        placementId = unitId
        val context = com.bumptech.glide.d_2.h()
        if (context != null) {
            // An existing TPSplash is reused as is; unitId, defaultConfig and the listeners only
            // apply when the ad is created here, while placementId is updated on every call.
            if (splashAd == null) {
                splashAd = TPSplash(context, unitId)
                if (!defaultConfig.isNullOrBlank()) {
                    splashAd?.setDefaultConfig(defaultConfig)
                }
                val ad = splashAd
                if (ad == null || ad.isReady()) {
                    // do nothing
                } else {
                    adChecked()
                }
                splashAd?.setAutoLoadCallback(true)
                splashAd?.setAdListener(TradPlusSplashListener(unitId, this))
                splashAd?.setAllAdLoadListener(LoadFolderBlock(unitId, 2))
            } else {
                val ready = splashAd?.isReady()
                if (ready != null) {
                    if (!ready) {
                        adChecked()
                    }
                }
            }
            val current = splashAd
            if (current != null) {
                // loadAd runs on every call that has an ad, whether new or reused. The -10008
                // failure is reported only when no context is available.
                current.loadAd(null)
                return
            }
        }
        onLoadFailed(-10008, "ERROR_LOAD_NULL")
    }

    /** The shown or failed splash no longer holds its placement in the TradPlus cache (adChecked). */
    fun clearCachedAd() = adChecked()
    /**
     * Does nothing unless the adapter under key 22 is a HistoryAdapter.
     */
    fun adChecked() {
        val adapter = AdCacheManager.getAdapter(22)
        if (adapter is HistoryAdapter) {
            adapter.cachedKeys.remove(placementId)
        }
    }
}
