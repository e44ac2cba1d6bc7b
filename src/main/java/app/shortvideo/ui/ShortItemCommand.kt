/*
 * Builds a no-argument click handler from one item model and a kind number. Kind 0 toggles the
 * like, 1 opens the report dialog, 2 shares the text, 3 opens the author page, and any other value
 * reselects the item and restarts the video page at it. Kinds 1 to 3 need the current activity to
 * be a FragmentActivity and do nothing otherwise.
 */
package app.shortvideo.ui

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.tools.web.hi.browser.app.BaseApplication
import app.analytics2.AnalyticsReporter
import app.lifecycle2.StartActivityExtras
import app.anim.AnimBindings
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.video.ShortUserActivity
import com.tools.web.hi.browser.ui.video.ShortVideoActivity
import com.tools.web.hi.browser.ui.video.ShortVideoVM
import java.util.LinkedList

/**
 * 短视频项 Command 实现：点赞、菜单、分享、打开用户页、重新打开视频页。
 */
class ShortItemCommand(private val owner: ShortVideoItemModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when(kind) {
            // 切换点赞状态
            0 -> owner.toggleLike()
            // 菜单：弹出 ReportDialogFragment，选择结果交给 ShortItemAction 处理
            1 -> {
                val activity = AnimBindings.currentActivity() as? FragmentActivity
                if(activity != null) {
                    AnalyticsReporter.logOnce("HB_short_menu_click", null)
                    val fragment = ReportDialogFragment()
                    // ShortItemAction with kind 1 sets the parent ShortVideoVM's actionEvent, so
                    // the dialog's result goes to the view model and not to this item.
                    fragment.callback = ShortItemAction(owner, 1)
                    fragment.showSafely(activity.supportFragmentManager)
                }
            }
            // 分享：把 originalText 交给系统分享
            2 -> {
                val activity = AnimBindings.currentActivity() as? FragmentActivity
                if (activity != null) {
                    // With no originalText the branch returns before it marks shared or logs, so
                    // nothing is shared.
                    val text = owner.entity.originalText ?: return
                    owner.shared = true
                    AnalyticsReporter.logOnce("HB_short_share_click", null)
                    // createChooser wraps the plain-text send intent, so the system shows a target
                    // picker titled with share_title.
                    activity.startActivity(Intent.createChooser(Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, text)
                    }, activity.getText(R.string.share_title)))
                }
            }
            // 打开该条目作者的用户页
            3 -> {
                val activity = AnimBindings.currentActivity() as? FragmentActivity
                if (activity != null) {
                    val intent = Intent(activity, ShortUserActivity::class.java).apply {
                        // The author page is keyed by the entity's mediaId, which ShortUserExtras
                        // writes into the intent.
                        val id = owner.entity.mediaId
                        ShortUserExtras(id).invoke(this)
                    }
                    activity.startActivity(intent)
                }
            }
            // 通知 ViewModel 选中位置，关闭已有的视频页后从当前位置重新打开
            else -> {
                val vm = owner.parentVm
                val index = owner.index
                // Only a ShortVideoVM is told the selection, and the restart below runs either
                // way.
                if (vm is ShortVideoVM) {
                    vm.selectPosition(index)
                }
                // The loop runs over a copy of BaseApplication.activities, so changes to that list
                // while pages finish do not affect it.
                val activities = ArrayList<Activity>(BaseApplication.activities)
                activities.forEach {
                    // The class must match exactly, so subclasses of ShortVideoActivity are not
                    // finished.
                    if (it::class.java == ShortVideoActivity::class.java) {
                        it.finish()
                        // Zero animations make the closed page disappear with no transition.
                        it.overridePendingTransition(0, 0)
                    }
                }
                val activity = AnimBindings.currentActivity()
                // When no activity is current, the old video pages are still closed but no new one
                // is started.
                if (activity != null) {
                    val id = owner.entity.mediaId
                    val intent = Intent(activity, ShortVideoActivity::class.java).apply {
                        // Passes this item's index and mediaId so the new page opens at this item.
                        val start = StartActivityExtras(index, id)
                        start.invoke(this)
                    }
                    activity.startActivity(intent)
                }
            }
        }
    }
}
