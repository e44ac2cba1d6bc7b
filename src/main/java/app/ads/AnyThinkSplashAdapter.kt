/*
 * Wraps an AnyThink ATSplashAd for one placement as an AdProvider. loadAd creates the ad once and
 * starts loading it. showFullScreen picks or builds a container view and shows the ad in it, and
 * destroyAd clears the ad so the next load makes a new one. Several methods remove the current
 * placement from the pending entries of the object AdCacheManager.get(26) returns, but only when
 * that object is an AnyThinkInitializer. loadAd sets the placement that later show, isNotReady and
 * release calls use, so it must run first for them to act on the right entry.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.splashad.api.ATSplashAd
import com.bumptech.glide.d_2
import ads.adapter.AdCallbackAdapter
import app.sharing.events.AdCacheManager

internal class AnyThinkSplashAdapter(id: AdCallbackAdapter): AdProvider(id) {
    @JvmField
    var splashAd: ATSplashAd? = null
    /**
     * Set by showFullScreen, either to a new FrameLayout or to a view found by resource name, and
     * hidden by destroyAd.
     */
    @JvmField var container: ViewGroup? = null
    @JvmField
    var price = 0.0
    /**
     * Last placement passed to loadAd. It stays empty until then, so earlier cleanup calls remove
     * the empty key.
     */
    private var placement = ""

    override fun loadAd(placement: String, extras: HashMap<String, Any?>?) {
        this.placement = placement
        var loaded = false

        d_2.h()?.let {
            // An existing splashAd is reused, so repeated loads only call loadAd on it again.
            // destroyAd nulls the field to force a new instance.
            if (null == splashAd) {
                val ad = ATSplashAd(it, placement, AnyThinkSplashListener(this, placement), 20000)
                ad.setAdSourceStatusListener(BiddingStatusListener(this, placement, 0))
                splashAd = ad

                splashAd?.let { splash ->
                    if (!splash.isAdReady) {
                        // Drop this placement from the AnyThink initializer's pending entries
                        AdCacheManager.get(26).let { initializer ->
                            if (initializer is AnyThinkInitializer) {
                                initializer.pending.remove(this.placement)
                            }
                        }
                    }
                }
            } else {
                // A reused ad that is not ready also drops its pending entry before it reloads.
                if (splashAd?.isAdReady == false) {
                    AdCacheManager.get(26).let { initializer ->
                        if (initializer is AnyThinkInitializer) {
                            initializer.pending.remove(this.placement)
                        }
                    }
                }
            }
            splashAd?.let { splash ->
                splash.loadAd()
                loaded = true
            }
        }

        // Reached when d_2.h() returns null, so no ad is created and the failure is reported with
        // code -10008.
        if (!loaded) {
            fail(-10008, "ERROR_LOAD_NULL")
        }
    }

    override fun showFullScreen(activity: Activity): Boolean {
        // Pending work is cancelled and the pending entry removed before the readiness check, so
        // both happen even when the method returns false.
        cancelPending()
        AdCacheManager.get(26).let {
            if (it is AnyThinkInitializer) {
                it.pending.remove(placement)
            }
        }

        if (splashAd != null && splashAd!!.isAdReady) {
            // With no launching intent, the empty Intent yields a null extra, which takes the
            // built-container branch.
            val intent = activity.intent ?: Intent()
            // Optional resource name of the container view, passed by the launching intent
            val containerId: String? = intent.getStringExtra("zH5JSpGN")

            if (TextUtils.isEmpty(containerId)) {
                // The new FrameLayout is added to the first child of the content view. The method
                // returns false if there is no content view, it has no children, or that child is
                // not a ViewGroup.
                container = FrameLayout(activity.applicationContext)
                try {
                    val content = activity.findViewById<View>(android.R.id.content) ?: return false
                    val parent = content as ViewGroup
                    if (parent.childCount <= 0) {
                        return false
                    }
                    val child = parent.getChildAt(0)
                    val container = if (child is ViewGroup) {
                        child
                    } else {
                        null
                    }
                    container ?: return false
                    (this.container as FrameLayout).visibility = View.VISIBLE
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    container.addView(this.container, layoutParams)
                } catch (e: Throwable) {
                    // An exception here, such as a failed cast of the content view, is only
                    // printed, and the ad is still shown in the new FrameLayout whether or not it
                    // was attached.
                    e.printStackTrace()
                }

                splashAd
                    ?.show(activity, container)
                    ?: return true
                // Returning true only records that show was called on a ready ad.
                return true
            } else {
                // The extra is looked up as an id resource name in the app package, and
                // getIdentifier gives 0 when no such name exists.
                val containerIdInt = activity.resources
                    .getIdentifier(containerId, "id", activity.packageName)
                if (containerIdInt <= 0) {
                    return false
                }
                // as? yields null when the view is missing or is not a ViewGroup, and show is
                // still called with that null container.
                container = activity.findViewById<View>(containerIdInt) as? ViewGroup
                container?.visibility = View.VISIBLE

                splashAd
                    ?.show(activity, container)
                    ?: return true
                return true
            }
        }
        return false
    }

    override fun destroyAd() {
        container?.visibility = View.GONE
        // Clearing the listener and the field means the next loadAd builds a fresh ATSplashAd.
        splashAd?.setAdListener(null)
        splashAd = null
    }

    override fun isNotReady(): Boolean {
        // A null ad does not compare equal to false, so only an existing ad that is not ready
        // removes the entry. The returned value is true in both cases.
        if (splashAd?.isAdReady == false) {
            AdCacheManager.get(26).let {
                if (it is AnyThinkInitializer) {
                    it.pending.remove(placement)
                }
            }
        }
        return !(splashAd != null && splashAd!!.isAdReady)
    }

    /** The placement this adapter loads (the AnyThink listeners record it as pending). */
    fun getPlacementId(): String = placement
    override fun release() {
        // Performs the same cleanup as the start of showFullScreen but leaves the ad itself in
        // place.
        cancelPending()
        AdCacheManager.get(26).let {
            if (it is AnyThinkInitializer) {
                it.pending.remove(placement)
            }
        }
    }
}
