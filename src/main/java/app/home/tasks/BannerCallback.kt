/*
 * Forwards banner ad events to one of three screens chosen by kind: the main activity, the
 * short-drama list fragment or the short-video activity. owner receives the banner calls and
 * flags, while extra is the ad slot string for kind 0 and otherwise the host activity whose
 * destroyed state is checked. Each cast throws ClassCastException if the objects passed in do not
 * match the kind, and binding!! throws if a live host has no binding.
 */
package app.home.tasks

import android.view.View
import app.ads2.AdStateListener
import app.dialog.BaseActivity
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment
import com.tools.web.hi.browser.ui.video.ShortVideoActivity

/**
 * Banner 广告状态监听器（统一实现）
 *
 * @param kind Banner 类型：0=首页, 1=短剧列表, 其他=短剧详情
 * @param owner 所属 Fragment/Activity
 * @param extra 首页为广告位参数，短剧为所属 Activity
 */
class BannerCallback(
    private val kind: Int,
    private val owner: Any?,
    private val extra: Any?
) : AdStateListener {

    override fun onAdReady() {
        // On ready, the banner is reloaded with true unless the host is already destroyed; for
        // kind 0, extra is passed to loadBanner as the slot.
        when (kind) {
            KIND_HOME -> {
                val activity = owner as MainActivity
                if (activity.isActivityDestroyed) return
                activity.loadBanner(extra as String, true)
            }
            KIND_SHORT_LIST -> {
                if ((extra as BaseActivity).isActivityDestroyed) return
                (owner as ShortTabFragment).loadBanner(true)
            }
            else -> {
                if ((extra as ShortVideoActivity).isActivityDestroyed) return
                (owner as ShortVideoActivity).updateBanner(true)
            }
        }
    }

    override fun onAdError() {
        // On error, the shown flag is set from whether a banner ad already exists, so an earlier
        // loaded ad keeps its container and divider visible, and with no ad both are set to GONE.
        when (kind) {
            KIND_HOME -> {
                val activity = owner as MainActivity
                val shown = activity.bannerAd != null
                activity.bannerShown = shown
                // The flag is written before this check, so it updates even on a destroyed host;
                // binding is read only after the check passes.
                if (activity.isActivityDestroyed) return
                val binding = activity.binding!!
                val visible = if (shown) View.VISIBLE else View.GONE
                binding.flBanner.visibility = visible
                binding.vBannerLine.visibility = visible
            }
            KIND_SHORT_LIST -> {
                val frag = owner as ShortTabFragment
                val shown = frag.bannerAd != null
                frag.needsBanner = shown
                if ((extra as BaseActivity).isActivityDestroyed) return
                val binding = frag.binding!!
                val visible = if (shown) View.VISIBLE else View.GONE
                binding.flBanner.visibility = visible
                binding.vBannerLine.visibility = visible
            }
            else -> {
                val svActivity = owner as ShortVideoActivity
                val shown = svActivity.bannerAd != null
                svActivity.bannerShown = shown
                if ((extra as ShortVideoActivity).isActivityDestroyed) return
                val binding = svActivity.binding!! as app.ui.binding.ShortVideoFragmentBinding
                val visible = if (shown) View.VISIBLE else View.GONE
                binding.flBanner.visibility = visible
                binding.vBannerLine.visibility = visible
            }
        }
    }

    /**
     * A shown banner sets the owner's flag to true; kind 1 uses needsBanner instead of
     * bannerShown.
     */
    override fun onAdShow() {
        when (kind) {
            KIND_HOME -> (owner as MainActivity).bannerShown = true
            KIND_SHORT_LIST -> (owner as ShortTabFragment).needsBanner = true
            else -> (owner as ShortVideoActivity).bannerShown = true
        }
    }

    /**
     * Any kind other than 0 or 1 takes the short-video branches.
     */
    companion object {
        private const val KIND_HOME = 0
        private const val KIND_SHORT_LIST = 1
    }
}
