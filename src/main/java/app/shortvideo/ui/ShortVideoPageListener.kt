/*
 * Handles page selection in ViewPager2: it resets the holders beside page i, refreshes page i
 * through the activity, and counts user swipes toward an interstitial ad.
 */
package app.shortvideo.ui

import androidx.viewpager2.widget.ViewPager2
import app.ads.AdManager
import app.billing2.findRecyclerView
import app.anim.AnimBindings
import com.tools.web.hi.browser.ui.video.ShortVideoActivity

/**
 * 短视频页的 Page 监听器，处理 ViewPager 翻页后的状态更新和广告逻辑。
 */
class ShortVideoPageListener(private val activity: ShortVideoActivity) : ViewPager2.OnPageChangeCallback() {

    private val pager: ViewPager2 = (activity.binding as app.ui.binding.ShortVideoFragmentBinding).viewPager

    /**
     * ViewPager 页面选中回调，处理页面切换后的状态更新和广告展示逻辑。
     */
    override fun onPageSelected(i: Int) {
        val adapter = pager.getAdapter()
        super.onPageSelected(i)
        val recyclerView = pager.findRecyclerView()
        // Positions that are not laid out, such as -1 on the first page, give null, and their
        // reset is skipped.
        val previousHolder = recyclerView.findViewHolderForAdapterPosition(i - 1) as? VideoViewHolder
        previousHolder?.resetState()
        val nextHolder = recyclerView.findViewHolderForAdapterPosition(i + 1) as? VideoViewHolder
        nextHolder?.resetState()

        activity.refreshHolderAt(pager, i)

        // 代码触发的翻页只清除标记；否则累计翻页次数，达到 4 次后尝试展示广告
        if (activity.autoPlay) {
            activity.autoPlay = false
        } else if (adapter != null && adapter.itemCount > 0 && ++activity.pendingPosition >= 4) {
            try {
                val adRequest = AdManager.obtainAdRequest(activity, "HB_Short_Insert", showLoading = true)
                AnimBindings.showInterstitial(activity, adRequest) { activity.pendingPosition = 0 }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
