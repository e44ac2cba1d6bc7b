/*
 * Handles ad callbacks for a banner that one of eight screens owns. The target is held as Any, and
 * kind picks which concrete activity or fragment it is cast to on each callback. onAdReady asks a
 * live screen to reload its banner with the argument true. onAdError writes value into that
 * screen's timestamp field. It then sets the banner container, its divider lines and the screen's
 * visibility flag from whether the screen already holds a bannerAd. All state lives on the target
 * screen, and this listener only reads and writes its fields.
 */
package app.aihub

import android.view.View
import app.ads2.AdStateListener
import app.camera.CameraDlgFragment
import app.news.NewsMidBaseActivity
import app.translate2.TransSettingsDialog
import app.ui.binding.AiChatBinding
import app.ui.binding.CameraBinding
import app.ui.binding.CameraDialogBinding
import app.ui.binding.LanguageSelectBinding
import app.ui.binding.PlayerSettingsBinding
import app.ui.binding.SwipeListBinding
import app.ui.binding.ActivityTransChatBinding
import app.ui.binding.TranslateBinding
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.ai.AiChatActivity
import com.tools.web.hi.browser.ui.translate.LanguageSelectActivity
import com.tools.web.hi.browser.ui.translate.TransActivity
import com.tools.web.hi.browser.ui.translate.TransChatActivity
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity

/**
 * kind selects the target type. 0 is AiChatActivity, 1 NewsMidBaseActivity, 2
 * LanguageSelectActivity, 3 TransActivity, 4 TransChatActivity, 5 TransSettingsDialog, 6
 * CameraTransActivity, and any other value CameraDlgFragment. target must match kind, or the cast
 * throws.
 */
class BannerVisibilityListener(
    private val target: Any,
    private val value: Long,
    private val kind: Int,
) : AdStateListener {

    /**
     * The banner is reloaded only while the target is alive and, except for kind 1, only when
     * canShowAds() allows it.
     */
    override fun onAdReady() {
        // Nothing checks that kind matches target when the listener is built, so a wrong pairing
        // fails only when the first callback arrives.
        when (kind) {
            0 -> {
                val act = target as AiChatActivity
                if (!act.isActivityDestroyed()) {
                    if (BaseApplication.canShowAds()) act.loadBanner(true)
                }
            }
            // NewsMidBaseActivity names its reload method loadBannerAd, while the other screens
            // use loadBanner or updateBanner.
            1 -> {
                val act = target as NewsMidBaseActivity
                if (!act.isActivityDestroyed()) act.loadBannerAd(true)
            }
            2 -> {
                val act = target as LanguageSelectActivity
                if (!act.isActivityDestroyed()) {
                    if (BaseApplication.canShowAds()) act.updateBanner(true)
                }
            }
            3 -> {
                val act = target as TransActivity
                if (!act.isActivityDestroyed()) {
                    if (BaseApplication.canShowAds()) act.updateBanner(true)
                }
            }
            4 -> {
                val act = target as TransChatActivity
                if (!act.isActivityDestroyed()) {
                    if (BaseApplication.canShowAds()) act.updateBanner(true)
                }
            }
            // Kind 5 is a fragment, so its liveness check differs from the activity branches above
            // it.
            5 -> {
                val f = target as TransSettingsDialog
                // Fragments are checked with isDetached, not an activity-destroyed flag.
                if (!f.isDetached) {
                    if (BaseApplication.canShowAds()) f.updateBanner(true)
                }
            }
            6 -> {
                val act = target as CameraTransActivity
                if (!act.isActivityDestroyed()) {
                    if (BaseApplication.canShowAds()) act.loadBanner(true)
                }
            }
            else -> {
                // The else branch receives every kind outside 0 to 6, so kind 7 and kind -1 both
                // cast target to CameraDlgFragment.
                val f = target as CameraDlgFragment
                if (!f.isDetached) {
                    if (BaseApplication.canShowAds()) f.updateBanner(true)
                }
            }
        }
    }

    /**
     * value is stored as the last banner time before the liveness check, so it is recorded even
     * for a destroyed or detached target.
     */
    override fun onAdError() {
        // Each branch follows the same three steps: write value into the screen's time field,
        // compute show, then change views and the flag. For example, with bannerAd non-null,
        // flBanner and vBannerLine become VISIBLE and the flag becomes true. With bannerAd null,
        // both become GONE, taking no layout space, and the flag becomes false.
        when (kind) {
            0 -> {
                val act = target as AiChatActivity
                // The field that receives value has a different name on each screen: lastAdTime,
                // lastBannerTime, lastBannerLoadTime or lastBannerShownMillis. Renaming one of
                // them means editing its matching branch here.
                act.lastAdTime = value
                // A failed load hides the container only when no earlier banner exists; a
                // previously loaded banner stays visible.
                val show = act.bannerAd != null
                // Views and the visibility flag change only while the activity is alive, because
                // binding is dereferenced with !!.
                if (!act.isActivityDestroyed()) {
                    (act.binding!! as AiChatBinding).flBanner.visibility = if (show) View.VISIBLE else View.GONE
                    (act.binding!! as AiChatBinding).vBannerLine.visibility = if (show) View.VISIBLE else View.GONE
                    // The flag is set next to the views, so it matches what flBanner shows after
                    // the callback.
                    act.bannerShown = show
                }
            }
            1 -> {
                val act = target as NewsMidBaseActivity
                act.lastAdTime = value
                val show = act.bannerAd != null
                if (!act.isActivityDestroyed()) {
                    (act.binding!! as SwipeListBinding).flBanner.visibility = if (show) View.VISIBLE else View.GONE
                    (act.binding!! as SwipeListBinding).vBannerLine.visibility = if (show) View.VISIBLE else View.GONE
                    // This screen's flag is named bannerEnabled, but it gets the same show value
                    // as the other screens' flags.
                    act.bannerEnabled = show
                }
            }
            2 -> {
                val act = target as LanguageSelectActivity
                act.lastBannerTime = value
                val show = act.bannerAd != null
                if (!act.isActivityDestroyed()) {
                    (act.binding!! as LanguageSelectBinding).flBanner.visibility = if (show) View.VISIBLE else View.GONE
                    (act.binding!! as LanguageSelectBinding).vBannerLine.visibility = if (show) View.VISIBLE else View.GONE
                    // The language screen shares the container-plus-one-divider pattern with the
                    // AI chat and translate screens.
                    act.bannerVisible = show
                }
            }
            3 -> {
                val act = target as TransActivity
                act.lastBannerLoadTime = value
                val show = act.bannerAd != null
                if (!act.isActivityDestroyed()) {
                    (act.binding!! as TranslateBinding).flBanner.visibility = if (show) View.VISIBLE else View.GONE
                    (act.binding!! as TranslateBinding).vBannerLine.visibility = if (show) View.VISIBLE else View.GONE
                    // TransActivity and TransChatActivity store into fields with the same names
                    // but cast to different binding classes.
                    act.bannerVisible = show
                }
            }
            4 -> {
                val act = target as TransChatActivity
                act.lastBannerLoadTime = value
                val show = act.bannerAd != null
                if (!act.isActivityDestroyed()) {
                    (act.binding!! as ActivityTransChatBinding).flBanner.visibility = if (show) View.VISIBLE else View.GONE
                    (act.binding!! as ActivityTransChatBinding).vBannerLine.visibility = if (show) View.VISIBLE else View.GONE
                    // Casting to the wrong binding class here would throw, even when the activity
                    // is alive.
                    act.bannerVisible = show
                }
            }
            5 -> {
                val f = target as TransSettingsDialog
                // The dialog's time field is written before the isDetached check, like every other
                // branch.
                f.lastBannerShownMillis = value
                val show = f.bannerAd != null
                // This layout has a second divider, vBannerLine1, which must follow the same
                // visibility.
                if (!f.isDetached) {
                    (f.binding!! as PlayerSettingsBinding).flBanner.visibility = if (show) View.VISIBLE else View.GONE
                    (f.binding!! as PlayerSettingsBinding).vBannerLine.visibility = if (show) View.VISIBLE else View.GONE
                    (f.binding!! as PlayerSettingsBinding).vBannerLine1.visibility = if (show) View.VISIBLE else View.GONE
                    // The flag is written only after all three views are updated, and only while
                    // the fragment is attached.
                    f.bannerVisible = show
                }
            }
            6 -> {
                val act = target as CameraTransActivity
                act.lastBannerTime = value
                val show = act.bannerAd != null
                // The camera layout has no divider line, so only the container is toggled.
                if (!act.isActivityDestroyed()) {
                    (act.binding!! as CameraBinding).flBanner.visibility = if (show) View.VISIBLE else View.GONE
                    // The flag still tracks show even though only one view changes here.
                    act.bannerVisible = show
                }
            }
            else -> {
                // This fallback branch takes the same default as onAdReady's else, so both
                // callbacks agree on which kinds mean CameraDlgFragment.
                val f = target as CameraDlgFragment
                f.lastAdTime = value
                val show = f.bannerAd != null
                if (!f.isDetached) {
                    (f.binding!! as CameraDialogBinding).flBanner.visibility = if (show) View.VISIBLE else View.GONE
                    (f.binding!! as CameraDialogBinding).vBannerLine.visibility = if (show) View.VISIBLE else View.GONE
                    (f.binding!! as CameraDialogBinding).vBannerLine1.visibility = if (show) View.VISIBLE else View.GONE
                    // On this fragment the flag is named adEnabled. It gets the same show value
                    // that drives its three views.
                    f.adEnabled = show
                }
            }
        }
    }

    /**
     * Nothing needs updating when the ad is shown.
     */
    override fun onAdShow() { }
}
