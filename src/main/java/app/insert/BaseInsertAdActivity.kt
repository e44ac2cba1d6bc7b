/*
 * Shows a ready native ad full-screen as an interstitial. onCreate clears the shared loaded flag
 * and marks an ad as showing in AdManager. It finishes at once if InsertMaxActivity reports that
 * an ad was already shown. Otherwise it inflates the root layout, reads the position id from the
 * intent and, unless the user is VIP or the daily allowance is spent, binds a ready native ad from
 * the shared loader into the ad container. With no ad bound it posts an AdEvent and finishes; with
 * one it starts a SplashTimeoutJob, and onStop later clears the showing flag and calls onReady on
 * the ad.
 */
package app.insert

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.ads2.InsertAdEventHandler
import androidx.appcompat.app.AppCompatActivity as Callback
import androidx.viewbinding.ViewBindings
import app.billing.PayDialogHelper
import app.lanvinia.ErrorLogger
import app.media3.AdEventHandler
import app.ui.binding.SwitchableRootBinding
import app.ui.SystemBars
import com.mitavio.sdk.api.nativead.AdIconView
import com.mitavio.sdk.api.nativead.MediaView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.pay.InsertMaxActivity
import app.binding.TextBindingAdapters
import app.events.AdEvent
import nativead.NativeAdContainer
import xl.CoroutineLauncher
import app.ads.AdFormat

/**
 * onCreate, finish and onStop are final, so subclasses inherit this whole flow unchanged.
 */
abstract class BaseInsertAdActivity : Callback() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InsertMaxActivity.insertAdLoaded = false
        AdManager.isAdShowing = true

        // A set shown flag is consumed here, and both shared flags are reset before finishing, so
        // nothing is inflated and no ad is requested.
        if (InsertMaxActivity.insertAdShown) {
            InsertMaxActivity.insertAdShown = false
            AdManager.isAdShowing = false
            finish()
            return
        }
        // Status bar icons are light unless the night bits of uiMode say night mode, and any
        // failure of the system bar call is swallowed by runCatching.
        val isLight = (this.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
        runCatching { SystemBars.setLightStatusBar(this, isLight) }

        // Inflate the root layout and look up its ad container
        val rootView = layoutInflater.inflate(2131558453, null, false)
        val adLayout: FrameLayout? = ViewBindings.findChildViewById<FrameLayout>(rootView, 2131362785)
        // A missing ad container aborts onCreate with the resource name in the message, so the
        // layout must contain that id.
        if (adLayout == null) {
            val resourceName = rootView.resources.getResourceName(2131362785)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val root = rootView as ConstraintLayout
        binding = SwitchableRootBinding(root, adLayout, 0)
        setContentView(root)
        // An absent extra becomes an empty position id, which is still passed to the loader, the
        // event handler and AdEvent.
        insertPositionId = intent.getStringExtra("INSERT_POSITION_ID") ?: ""

        val adContainer = binding.secondaryGroup as FrameLayout
        val positionId = this.insertPositionId
        // One handler serves both outcomes: onAdError is called on it when no ad can be shown, and
        // it is wrapped in InsertAdEventHandler for a shown ad.
        val tempHandler = AdEventHandler(this, 7)
        insertAd = try {
            when {
                // VIP users and users past the daily allowance get no ad, so insertAd is null and
                // the activity finishes below.
                PayDialogHelper.isVip() || !AdManager.canShowAdToday() -> {
                    tempHandler.onAdError()
                    null
                }

                else -> {
                    val rawAd = AdManager.getNativeLoader().getReadyAd()
                    when {
                        rawAd != null -> {
                            val adView = LayoutInflater.from(this).inflate(R.layout.insert_ad_layout, null)
                            val titleView = adView.findViewById<View>(R.id.tvTitle)
                            val descView = adView.findViewById<View>(R.id.tvBody)
                            val actionView = adView.findViewById<View>(R.id.tvAction)
                            val imageView = adView.findViewById<MediaView>(R.id.media_view1)
                            val nativeContainer = NativeAdContainer(this)
                            val adIconView = adView.findViewById<AdIconView>(R.id.iv_logo)
                            val admobFlag = adView.findViewById<View>(R.id.ad_flag)
                            // The ad layout goes into the container, and its title, body, action,
                            // media, icon and flag views are registered there so the loader can
                            // fill them.
                            nativeContainer.addView(adView)
                            nativeContainer.titleView = titleView
                            nativeContainer.descView = descView
                            nativeContainer.adIconView = adIconView
                            nativeContainer.callToActionView = actionView
                            nativeContainer.mediaView = imageView
                            nativeContainer.adFlagView = admobFlag
                            // The showing flag follows showAd's result, so a null return clears it
                            // and also leads to the finish branch.
                            AdManager.getNativeLoader().showAd(this, adContainer, nativeContainer, positionId, AdFormat.INTER, InsertAdEventHandler(tempHandler, positionId)).also {
                                AdManager.isAdShowing = it != null
                            }
                        }

                        else -> {
                            tempHandler.onAdError()
                            // With no ad ready, a preload is started so that a later insert can
                            // find one.
                            AdManager.preloadNative()
                            null
                        }
                    }
                }
            }

        } catch (e: Throwable) {
            // Any exception while building or showing the ad is logged and treated like a missing
            // ad, with a preload for the next attempt.
            ErrorLogger.log(e)
            AdManager.preloadNative()
            null
        }
        if (insertAd == null) {
            // Listeners of AdEvent learn that this placement showed no ad, and the position id
            // tells them which placement it was.
            TextBindingAdapters.eventChannel(AdEvent::class.java.name).post(AdEvent(insertPositionId))
            finish()
        } else {
            // The timeout job is started in the activity's lifecycle scope, and only after an ad
            // was bound.
            CoroutineLauncher.launch(TextBindingAdapters.lifecycleScope(this)) {
                SplashTimeoutJob(this@BaseInsertAdActivity).start()
            }
        }
    }

    final override fun finish() {
        super.finish()
    }

    final override fun onStop() {
        // The showing flag is cleared before onReady is called on the bound ad; a null ad is
        // skipped.
        AdManager.isAdShowing = false
        insertAd?.onReady()
        super.onStop()
    }

    var adShown = false
    lateinit var binding: SwitchableRootBinding
    var insertPositionId: String = ""
    /**
     * Stays null until onCreate's try block assigns it, and a null value there ends the activity.
     */
    var insertAd: AbstractBidAd? = null

    companion object {
        const val defaultFlags = 0
    }

}
