/*
 * Loads and shows a Google Mobile Ads adaptive banner as an AdProvider. loadAdWithOptions reads a
 * price and a banner type from the option map. On the main thread it then builds an AdView sized
 * to the screen width, attaches load and paid-event listeners and starts the request. showAd later
 * moves that view into the given container, destroyAd drops it, and isNotReady reports only
 * whether an AdView exists, not whether it has loaded.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import com.bumptech.glide.d_2
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.callback.DispatchCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.helper.AppUtils
import banner.BannerAdCallback as AdProviderConfig

class GoogleBannerAdapter(callback: AdProviderConfig) : AdProvider(callback) {
    @JvmField
    var placement = ""
    @JvmField
    var rawPrice = -1.0
    /**
     * Starts as a copy of rawPrice, -1.0, and keeps that value until a price text is parsed.
     */
    @JvmField
    var price = rawPrice
    /**
     * Raw price string from the options, passed unchanged to the ad request builder.
     */
    private var priceText: String = ""
    @JvmField
    var adView: AdView? = null
    /**
     * When true, showAd also calls showWhenReady. destroyAd clears it.
     */
    @JvmField var shouldShowOnReady = false
    /**
     * Set by showAd, and cleared when a new load starts or the ad is destroyed.
     */
    @JvmField var isShown = false
    /**
     * Banner type from the options, 0 by default, passed to createCollapsibleAdRequest.
     */
    private var adType = 0


    override fun loadAdWithOptions(
        placement: HashMap<String, Any?>,
        unitId: String,
        isPaid: Boolean
    ) {
        try {
            // The price text is read in hundredths, so "250" gives a price of 2.5. A non-numeric
            // text or a non-Number type is printed, and the load continues with whatever was
            // parsed so far.
            priceText = placement["i8MUBtyS"]?.toString() ?: ""
            if (priceText.isNotEmpty()) {
                price = priceText.toDouble() / 100
            }
            placement["type_banner"]?.let {
                adType = (it as Number).toInt()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // The context lookup is retried once before giving up
        var context: Context? = d_2.h()
        if (context == null) {
            context = d_2.h()
        }

        // The context is used to build the AdView. If it is still null after both tries, the load
        // fails with -10008.
        val activity = context ?: run {
            fail(-10008, "ERROR_LOAD_NULL")
            return
        }

        // Views are created on the main thread, and any exception inside the block is reported as
        // -10007.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                isShown = false
                adView = AdView(activity)
                // Per-unit dp reduction of the banner width. A missing or non-Int value counts as
                // 0.
                val extra = (AdManager.extras[unitId] as? Int) ?: 0
                adView?.let { view ->
                    val sizeContext = context as Context
                    val windowManager = sizeContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    // For example, 1080 px at density 2.75 truncates to 392 dp, and an extra of 8
                    // leaves a 384 dp width.
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    // Adaptive banner width in dp, reduced by the configured extra for this unit
                    view.setAdSize(
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            sizeContext,
                            (metrics.widthPixels / metrics.density).toInt() - extra
                        )
                    )
                }
                adView?.adUnitId = unitId
                // Both listeners get this adapter and the unit id, which ties load and paid events
                // to this instance.
                adView?.adListener = AdListenerAdapter(this@GoogleBannerAdapter, unitId, 0)
                adView?.onPaidEventListener = DispatchCallback(1, this@GoogleBannerAdapter, unitId)

                val adRequest = AppUtils.createCollapsibleAdRequest(adType, priceText)
                adView?.loadAd(adRequest)
            } catch (e: Throwable) {
                fail(-10007, "ERROR_LOAD_EXCEPTION")
            }
        }
    }

    override fun showAd(activity: Activity, container: ViewGroup): Boolean {
        // isShown is set even when there is no AdView, in which case the method returns false.
        isShown = true
        val adView = adView ?: return false
        val parent = adView.parent
        // A View can have only one parent, so the banner is detached from any earlier container
        // before it is added.
        if (parent is ViewGroup) {
            val viewGroup = adView.parent as ViewGroup
            viewGroup.removeView(adView)
        }
        container.visibility = ViewGroup.VISIBLE
        // Other views are removed so the banner becomes the container's only child.
        container.removeAllViews()
        container.addView(adView)
        if (shouldShowOnReady) {
            showWhenReady()
        }
        return true
    }

    override fun destroyAd() {
        val view = adView
        // The field is cleared at once so isNotReady turns true immediately, while destroy runs
        // later on the main thread.
        adView = null
        GlobalScope.launch(Dispatchers.Main) {
            view?.destroy()
        }
        isShown = false
        shouldShowOnReady = false
    }

    override fun isNotReady(): Boolean {
        return adView == null
    }

    override fun release() {

    }
}
