/*
 * Shows a cached native ad as an opening splash screen, or closes at once when no ad is to be
 * shown. onCreate marks the app as launched and builds the view holder from the inflated layout.
 * It then takes one of three paths: skip for VIP users or when today's ad allowance is used up,
 * show the loader's cached ad inside a NativeAdContainer, or skip and preload an ad for later. Any
 * path that leaves nativeAd null posts an AdEvent for the open scene and finishes. Otherwise a
 * five-second timer finishes the screen and posts an AdTriggerEvent unless closed is true.
 */
package app.insert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TextBindingAdapters
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.ads2.BannerAdEventHandler
import app.analytics2.AnalyticsReporter
import app.billing.PayDialogHelper
import app.browser.listeners.ActionDispatcher
import app.callback.CompletionCallback
import app.lanvinia.ErrorLogger
import nativead.NativeAdContainer
import app.ui.binding.ViewBindingHolder
import app.ui.SystemBars
import com.mitavio.sdk.api.nativead.AdIconView
import com.mitavio.sdk.api.nativead.MediaView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.pay.SplashMaxActivity
import image.ImageBindingAdapters
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import app.events.AdEvent
import app.events.AdTriggerEvent
import app.ads.AdFormat
import xl.CoroutineLauncher

abstract class SplashAdActivity : AppCompatActivity() {
    /**
     * Holds the ad returned by the loader's showAd. It stays null when no ad was shown, and that
     * decides whether onCreate closes the screen straight away.
     */
    var nativeAd: AbstractBidAd? = null

    lateinit var binding: ViewBindingHolder

    /**
     * Read by the five-second timer, which finishes the screen only while this is false.
     */
    var closed = false

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        BaseApplication.isLaunched = true
        SplashMaxActivity.splashAdLoaded = false
        // A pending close request is used up once: the flag is cleared so the next launch goes
        // ahead, and the launched flag is reset before finishing.
        if (SplashMaxActivity.pendingClose) {
            SplashMaxActivity.pendingClose = false
            BaseApplication.isLaunched = false
            finish()
            return
        }
        // Status bar appearance follows the night mode setting
        val lightStatusBar = (resources.configuration.uiMode and 48) != 32
        try {
            SystemBars.setLightStatusBar(this, lightStatusBar)
        } catch (e: Throwable) {
            // Status bar styling is optional
        }

        val root = layoutInflater.inflate(2131558467, null, false)
        // Each required view is looked up by id, and a missing one throws NullPointerException
        // naming the resource, so a layout that drops a view fails here rather than later.
        val clTop = ViewBindings.findChildViewById<ConstraintLayout>(root, 2131362548)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362548))
        val flAd = ViewBindings.findChildViewById<FrameLayout>(root, 2131362785)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362785))
        val firstImage = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.backIcon)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131363115))
        val secondImage = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.avatarImage)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131363152))
        val firstText = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131364109)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131364109))
        val secondText = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131364188)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131364188))
        val rootLayout = root as ConstraintLayout
        val inflatedBinding: ViewBindingHolder =
            ViewBindingHolder(rootLayout, clTop, flAd, firstImage, secondImage, firstText, secondText)
        binding = inflatedBinding
        setContentView(rootLayout)
        CoroutineLauncher.setOnClick(
            binding.clTop, ActionDispatcher(
                this, 10
            )
        )
        AnalyticsReporter.reportOnce("HB_opennass1", null)
        AdManager.openAdSceneId
        val parent = binding.flAd
        val onAdDone = CompletionCallback(this, 8)
        try {
            // Example: for a VIP user onAdDone runs and nativeAd stays null, so the check after
            // this block posts the AdEvent and finishes the activity.
            if (PayDialogHelper.isVip() || !AdManager.canShowAdToday()) {
                onAdDone.onDone()
            } else if (AdManager.getNativeLoader().peekAd() != null) {
                // The ad layout's views are registered with the container by role so the ad SDK
                // can fill them. The container is then passed to showAd with flAd as its parent.
                val adView = LayoutInflater.from(this).inflate(R.layout.holder_sat_vip, null)
                val titleView = adView.findViewById<View>(R.id.tv_title)
                val descView = adView.findViewById<View>(R.id.tv_desc)
                val ctaView = adView.findViewById<View>(R.id.btn_cta)
                val mediaView = adView.findViewById<MediaView>(R.id.ad_media_container)
                val adContainer = NativeAdContainer(this)
                val iconView = adView.findViewById<AdIconView>(R.id.ad_app_icon)
                val flagView = adView.findViewById<View>(R.id.ad_flag_view)
                adContainer.addView(adView)
                adContainer.setTitleView(titleView)
                adContainer.setDescView(descView)
                adContainer.setAdIconView(iconView)
                adContainer.setCallToActionView(ctaView)
                adContainer.setMediaView(mediaView)
                adContainer.setAdFlagView(flagView)
                val nativeLoader = AdManager.getNativeLoader()
                nativeAd = nativeLoader.showAd(
                    this,
                    parent,
                    adContainer,
                    AdManager.openAdSceneId,
                    AdFormat.OPEN,
                    BannerAdEventHandler(onAdDone, 3)
                )
            } else {
                // With no cached ad, the screen is skipped now and a native ad is loaded for a
                // later opening.
                onAdDone.onDone()
                AdManager.preloadNative()
            }
        } catch (th: Throwable) {
            // Any failure while building or showing the ad is reported and logged, a new ad is
            // preloaded, and nativeAd is cleared so the screen closes below.
            AnalyticsReporter.reportOnce("HB_opennaer", null)
            ErrorLogger.log(th)
            AdManager.preloadNative()
            nativeAd = null
        }
        // Reached with nativeAd null on every skip path and on failure, so listeners learn through
        // the event bus that the open scene ended without an ad.
        if (nativeAd == null) {
            TextBindingAdapters.getEventBus(AdEvent::class.java.name)
                .post(AdEvent(AdManager.openAdSceneId))
            finish()
            return
        }
        // Close the screen if the ad has not been dismissed after five seconds
        CoroutineLauncher.launch(TextBindingAdapters.getLifecycleScope(this)) {
            CoroutineLauncher.delay(5000L)
            if (!closed) {
                BaseApplication.isLaunched = false
                // The post delayed by 200 ms runs in the global scope rather than this activity's
                // scope, so it is not tied to the activity that finish() is about to end.
                CoroutineLauncher.launch(ImageBindingAdapters.getGlobalScope()) {
                    CoroutineLauncher.delay(200L)
                    TextBindingAdapters.getEventBus(AdTriggerEvent::class.java.name)
                        .post(AdTriggerEvent(AdManager.openAdSceneId))
                }
                finish()
            }
        }
    }

    final override fun finish() {
        super.finish()
    }

    final override fun onStop() {
        // Clearing the launched flag when the screen leaves view matches the resets done on the
        // close paths in onCreate.
        BaseApplication.isLaunched = false
        super.onStop()
    }

    final override fun onDestroy() {
        // The held ad, if any, gets onReady before the activity is torn down.
        val ad: AbstractBidAd? =
            nativeAd
        if (ad != null) {
            ad.onReady()
        }
        super.onDestroy()
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
