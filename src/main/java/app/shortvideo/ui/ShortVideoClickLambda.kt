/*
 * Kind 0 moves the short-video ViewPager2 forward one page; any other kind pauses playback and
 * steps back one page.
 */
package app.shortvideo.ui

import app.ui.binding.ShortVideoFragmentBinding
import com.tools.web.hi.browser.ui.video.ShortVideoActivity
import com.tools.web.hi.browser.ui.video.ShortVideoVM

/**
 * 短视频页的 Lambda 回调：kind 为 0 时翻到下一页，否则暂停并延迟翻页。
 */
class ShortVideoClickLambda(private val activity: ShortVideoActivity, private val kind: Int) : (Unit?) -> Unit {

    override fun invoke(p1: Unit?) {
        when(kind) {
            0 -> {
                // 下一个视频
                with(activity.binding as ShortVideoFragmentBinding) {
                    // ViewPager2 clamps the index, so this has no effect on the last page.
                    viewPager.setCurrentItem(viewPager.currentItem + 1)
                }
            }
            else -> {
                // 暂停当前视频，80ms 后翻页
                with(activity.binding as ShortVideoFragmentBinding) {
                    (activity.viewModel as ShortVideoVM).pause()
                    val playing = (activity.viewModel as ShortVideoVM).wasPlaying()
                    // autoPlay marks the coming page change as made by code, so
                    // ShortVideoPageListener clears the flag instead of counting it toward an ad.
                    if (playing) activity.autoPlay = true
                    // The 80 ms post runs the step after the pause; on page 0 the target -1 is
                    // clamped to 0.
                    viewPager.postDelayed({ viewPager.setCurrentItem(viewPager.currentItem - 1) }, 80)
                }
            }
        }
    }
}
