/*
 * Each of the three AdStateListener callbacks branches on kind and casts target to one screen
 * type. If kind and target disagree, the cast throws ClassCastException. Before touching views,
 * most branches check that the screen is not destroyed or detached. Ready mostly asks the screen
 * to load or show its own banner. Error and show set container visibility from the ad object the
 * screen already holds. Kinds 7 and 8 are full-screen ad activities: on error they post an AdEvent
 * on the app bus and finish, and on show they only set flags.
 */
package app.media3

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.ActivityActions
import app.ads.AdManager
import app.ads2.AdStateListener
import app.bus.EventBus as AppEventBus
import app.events.AdEvent
import app.insert.BaseInsertAdActivity
import app.insert.SplashAdActivity
import ext.setClickAction
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.focus.FocusGuideActivity
import com.tools.web.hi.browser.ui.home.MeActivity
import com.tools.web.hi.browser.ui.home.tabs.HomeFragment
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM
import com.tools.web.hi.browser.ui.pdf.PdfFileListActivity
import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity
import com.tools.web.hi.browser.ui.search.SearchActivity
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import focus.BaseQrResultActivity
import focus.QrScanActivity
import speech.VoiceInputDialog
import app.ui.binding.PdfReaderBinding

// Ad callbacks shared by several screens; kind selects the screen, target is that screen.
class AdEventHandler(
    private val target: Any,
    private val kind: Int
) : AdStateListener {

    /**
     * Ready passes true to each screen's own ad method. For kinds 0 and 1, a true adAllowed hides
     * the ad container instead of showing the ad.
     */
    override fun onAdReady() {
        when (kind) {
            0 -> {
                val a = target as BrowseAudioActivity
                if (!a.isActivityDestroyed) {
                    if (a.adAllowed) a.hideAdContainer() else a.showAdIfNeeded(true)
                }
            }
            1 -> {
                val a = target as BrowseVideoActivity
                if (!a.isActivityDestroyed) {
                    if (a.adAllowed) a.hideAdContainer() else a.showAdIfNeeded(true)
                }
            }
            2 -> {
                val a = target as QrScanActivity
                if (!a.isActivityDestroyed) {
                    a.loadBannerAd(true)
                }
            }
            3 -> {
                val a = target as FocusGuideActivity
                if (!a.isActivityDestroyed) {
                    a.updateBanner(true)
                }
            }
            4 -> {
                val a = target as BaseQrResultActivity
                if (!a.isActivityDestroyed) {
                    a.updateBanner(true)
                }
            }
            5 -> {
                val a = target as MeActivity
                if (!a.isActivityDestroyed) {
                    a.updateBanner(true)
                }
            }
            6 -> {
                // The fragment has no destroyed flag of its own, so the host activity is checked:
                // it is null when the fragment is not attached, and it is also rejected while
                // finishing or destroyed.
                val f = target as HomeFragment
                val activity = f.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    f.showAd(true, false)
                }
            }
            // The full-screen ad activities do nothing on ready and react only to error and show.
            7, 8 -> {
            }
            9 -> {
                val a = target as PdfFileListActivity
                if (!a.isActivityDestroyed) {
                    a.refreshBanner(true)
                }
            }
            10 -> {
                val a = target as PdfReaderActivity
                if (!a.isActivityDestroyed) {
                    a.updateBanner(true)
                }
            }
            // Search loads its ad only when adVisible is already true.
            11 -> {
                val a = target as SearchActivity
                if (!a.isActivityDestroyed && a.adVisible) {
                    a.loadAd(true)
                }
            }
            // The dialog uses isDetached as its lifetime check instead of an activity flag.
            12 -> {
                val a = target as VoiceInputDialog
                if (!a.isDetached) {
                    a.loadBanner(true)
                }
            }
            else -> {
                // Every kind other than 0 to 12 falls through to here, so any unlisted kind is
                // treated as the weather screen.
                val a = target as WeatherActivity
                if (!a.isActivityDestroyed) {
                    a.showAd(true)
                }
            }
        }
    }

    /**
     * On error, visibility follows whether an earlier ad object is still held. For example, if
     * bannerAd is non-null, the banner and its line stay VISIBLE; if it is null, both become GONE.
     */
    override fun onAdError() {
        when (kind) {
            // Besides visibility, adVisible is also set from nativeAd, so later ready calls see
            // the result.
            0 -> { val a = target as BrowseAudioActivity; if (!a.isActivityDestroyed) { if (a.adAllowed) a.hideAdContainer() else { a.binding!!.clAd.visibility = if (a.nativeAd != null) View.VISIBLE else View.GONE; a.adVisible = a.nativeAd != null } } }
            1 -> { val a = target as BrowseVideoActivity; if (!a.isActivityDestroyed) { if (a.adAllowed) a.hideAdContainer() else { a.binding!!.clAd.visibility = if (a.nativeAd != null) View.VISIBLE else View.GONE; a.adVisible = a.nativeAd != null } } }
            // hasAd is written even when the host activity is gone; only the view and adReady
            // updates are guarded. If contentView is null, the visibility change is skipped.
            6 -> { val f = target as HomeFragment; val shown = f.nativeAd != null; f.hasAd = shown; val activity = f.activity; if (activity != null && !activity.isFinishing && !activity.isDestroyed) { val view = (f.viewModel as HomeVM).contentView; view?.visibility = if (shown) View.VISIBLE else View.GONE; f.adReady = shown } }
            2 -> { val a = target as QrScanActivity; if (!a.isActivityDestroyed) { a.binding!!.flBanner.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE; a.binding!!.vBannerLine.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE } }
            3 -> { val a = target as FocusGuideActivity; if (!a.isActivityDestroyed) { a.binding!!.flBanner.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE; a.binding!!.vBannerLine.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE } }
            4 -> { val a = target as BaseQrResultActivity; if (!a.isActivityDestroyed) { a.binding!!.flBanner.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE; a.binding!!.vBannerLine.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE } }
            5 -> { val a = target as MeActivity; if (!a.isActivityDestroyed) { a.binding!!.flBanner.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE; a.binding!!.vBannerLine.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE } }
            // adShown is set, and the event carrying insertPositionId is posted before finish()
            // closes the activity.
            7 -> { val b = target as BaseInsertAdActivity; b.adShown = true; AppEventBus.get(AdEvent::class.java.name).post(AdEvent(b.insertPositionId)); b.finish() }
            // The splash posts the open-ad scene id from AdManager rather than a position id of
            // its own.
            8 -> { val a = target as SplashAdActivity; a.closed = true; AppEventBus.get(AdEvent::class.java.name).post(AdEvent(AdManager.openAdSceneId)); a.finish() }
            9 -> { val a = target as PdfFileListActivity; if (!a.isActivityDestroyed) { a.binding!!.flBanner.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE; a.binding!!.vBannerLine.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE } }
            // This screen's binding must be cast to PdfReaderBinding before its banner views can
            // be reached.
            10 -> { val a = target as PdfReaderActivity; if (!a.isActivityDestroyed) { (a.binding!! as PdfReaderBinding).flBanner.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE; (a.binding!! as PdfReaderBinding).vBannerLine.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE } }
            // The search ad parent shows only when both adVisible is true and a native ad is held.
            11 -> { val a = target as SearchActivity; if (!a.isActivityDestroyed) { val shouldShow = a.adVisible && (a.nativeAd != null); SearchActivity.bindingOf(a).flAdParent.visibility = if (shouldShow) View.VISIBLE else View.GONE } }
            // The voice dialog also has a top divider, which follows the same bannerAd test.
            12 -> { val a = target as VoiceInputDialog; if (!a.isDetached) { a.binding!!.flBanner.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE; a.binding!!.vBannerLine.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE; a.binding!!.vBannerLineTop.visibility = if (a.bannerAd != null) View.VISIBLE else View.GONE } }
            else -> { val a = target as WeatherActivity; if (!a.isActivityDestroyed) { a.weatherBinding.flAd.visibility = if (a.adView != null) View.VISIBLE else View.GONE } }
        }
    }

    /**
     * On show, only kinds 0, 1, 6, 7 and 8 react; there is no else branch, so every other kind is
     * ignored here.
     */
    override fun onAdShow() {
        when (kind) {
            0 -> { val a = target as BrowseAudioActivity; if (!a.isActivityDestroyed) { if (a.adAllowed) a.hideAdContainer() else { a.adVisible = true; a.binding!!.clAd.visibility = View.VISIBLE } } }
            1 -> { val a = target as BrowseVideoActivity; if (!a.isActivityDestroyed) { if (a.adAllowed) a.hideAdContainer() else { a.adVisible = true; a.binding!!.clAd.visibility = View.VISIBLE } } }
            6 -> { (target as HomeFragment).hasAd = true }
            // If the activity is alive, the code finds the special view in bigGroup inside the
            // first child of secondaryGroup and attaches ActivityActions(b, 9) as its click
            // action. Any Throwable from the casts or lookups is caught and dropped, so the
            // callback still returns.
            7 -> { val b = target as BaseInsertAdActivity; b.adShown = true; if (!b.isFinishing && !b.isDestroyed) { try { if ((b.binding.secondaryGroup as FrameLayout).childCount > 0) { val group: ConstraintLayout? = (b.binding.secondaryGroup as FrameLayout).getChildAt(0)?.findViewById(R.id.bigGroup); group?.findViewById<ConstraintLayout>(R.id.special)?.let {
                 it.setClickAction(ActivityActions(b, 9))
                 } } } catch (_: Throwable) {}
            } }
            // The splash sets closed on show just as it does on error.
            8 -> { (target as SplashAdActivity).closed = true }
        }
    }
}
