package app.ui

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
/* Imports of the library-copy kinds that are out of the build:
import app.actions.SimpleAction
import app.actions.ViewAction
import app.ads4.AdvertiserInfoListener
*/
import app.ads4.MorePopupWindow
import app.analytics3.AnalyticsManager
import app.dialog.OneArgFunction
import app.dialog.ZeroArgFunction
import app.dialogs.MessageDialog
/* Imports of the library-copy kinds that are out of the build:
import app.dispatch.DownloadUtils
import app.player.AbstractMediaPlayer
import app.tracks.TrackParameters
import app.tracks.TrackParametersBuilder
*/
import app.billing2.AppUtils
import app.ads.MmkvCache
/* Imports of the library-copy kinds that are out of the build:
import com.facebook.internal.v0_2
import com.facebook.login.i_2
*/
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.about.AboutActivity
import com.tools.web.hi.browser.ui.video.ShortUserActivity
import com.tools.web.hi.browser.ui.video.ShortVideoVM
import com.tp.adx.sdk.InnerMediaVideoMgr
import com.tp.adx.sdk.InnerSplashMgr
import com.tp.adx.sdk.common.GlobalInner
import java.lang.ref.WeakReference

/**
 * 通用点击分发器。
 *
 * 按 kind 把点击转发到目标对象上。
 */
class ClickDispatcher(val target: Any?, val kind: Int) :
    View.OnClickListener {
    /**
     * kind fixes the runtime type of target, and a mismatch throws ClassCastException on click.
     * Kinds above 11 fall to the last branch.
     */
    override fun onClick(view: View) {
        when (this.kind) {
            /* Kinds 0-4: media3 PlayerControlView's settings/track adapters and Facebook SDK dialog clicks (library copies, no caller here); out of the build.
            0 -> {
                /** 清除类型 1 的轨道覆盖，并更新设置列表第 1 项的文字。 */
                val adapter = target as AudioTrackListAdapter
                val holder = adapter.controlView
                val manager = holder.player
                // Tracks change only when the player reports command 29 available; otherwise the
                // window stays open.
                if (manager != null && (manager as AbstractMediaPlayer).isCommandAvailable(29)) {
                    val purchaseInfo: TrackParameters =
                        (holder.player as DownloadUtils).getTrackParameters()
                    val download = holder.player
                    // Built from the player's current parameters before the type-1 override is
                    // cleared.
                    val accountManager = TrackParametersBuilder(purchaseInfo)
                    accountManager.clearOverridesOfType(1)
                    accountManager.enableTrackType(1)
                    val result = TrackParameters(accountManager)
                    (download as DownloadUtils).setTrackParameters(result)

                    val desc = holder.resources.getString(R.string.audio_track_auto)
                    // Updates row 1's sub-text, the same row that opens audioTrackAdapter in kind
                    // 1.
                    holder.settingsAdapter.subTexts[1] = desc
                    holder.settingsWindow.dismiss()
                }
            }

            1 -> {
                /** 按条目位置打开对应的设置子列表。 */
                val action = target as SettingItemHolder
                val adapter = action.getBindingAdapterPosition()
                val popup = action.controlView
                val anchor = popup.settingsButton
                val page: RecyclerView.Adapter<*>
                // Row 0 opens speeds and row 1 opens audio tracks. Any other row, including
                // NO_POSITION, only closes the window.
                if (adapter == 0) {
                    page = popup.speedAdapter
                } else {
                    if (adapter != 1) {
                        popup.settingsWindow.dismiss()
                        return
                    } else {
                        page = popup.audioTrackAdapter
                    }
                }

                popup.showSettingsWindow(page, anchor)
            }

            2 -> {
                /** 清除类型 3 的轨道覆盖。 */
                val adapter = target as BookmarkListItem
                val holder = adapter.controlView
                val manager = holder.player
                if (manager != null && (manager as AbstractMediaPlayer).isCommandAvailable(29)) {
                    val purchaseInfo: TrackParameters =
                        (holder.player as DownloadUtils).getTrackParameters()
                    val download = holder.player
                    val accountManager = TrackParametersBuilder(purchaseInfo)
                    accountManager.clearOverridesOfType(3)
                    accountManager.ignoredTextFlags = -3
                    val result = TrackParameters(accountManager)
                    (download as DownloadUtils).setTrackParameters(result)
                    holder.settingsWindow.dismiss()
                }
            }

            3 -> {
                val dialog = target as v0_2
                dialog.cancel()
            }

            4 -> {
                val dialog = target as i_2
                dialog.i()
            }
            */

            5 -> {
                // A null target does nothing. A non-null one must also be a SimpleAction.
                val listener = target as ZeroArgFunction?
                if (listener != null) {
    listener.invoke()
                }
            }

            6 -> {
                // The clicked view is passed on to the action.
                val listener = target as OneArgFunction?
                if (listener != null) {
    (listener as Function1<View, Any?>).invoke(view)
                }
            }

            7 -> {
                /** 连续点击超过 9 次后切换隐藏开关。 */
                val aboutActivity = target as AboutActivity
                // The tenth click stores the opposite of AnalyticsManager.isEnabled() and resets
                // the count to 0.
                aboutActivity.clickCount++
                if (aboutActivity.clickCount > 9) {
                    val isMainProcess = !AnalyticsManager.isEnabled()
                    MmkvCache.put(isMainProcess, "kilowhfgasg")
                    val toastMessage = if (isMainProcess) "yesyes" else "nono"
                    AppUtils.showWrapperToast(aboutActivity, toastMessage)
                    aboutActivity.clickCount = 0
                }
            }

            8 -> {
                val dialog = target as MessageDialog
                // Selection flips on each click and is stored under a key built from the dialog's
                // file name.
                view.isSelected = !view.isSelected
                MmkvCache.put(view.isSelected, "WebKitSave:" + dialog.fileName)
            }

            9 -> {
                val adapter = target as ShortUserActivity
                val viewModel = adapter.viewModel as ShortVideoVM
                viewModel.reload()
            }

            10 -> {
                val fragment = target as Function0<*>
                fragment.invoke()
            }

            /* Kind 11: the ad SDK's advertiser-info popup (a copy of the SDK's own click handler, no caller here); out of the build.
            11 -> {
                /** 唤起更多广告赞助popwindow */
                val video = target as InnerMediaVideoMgr
                // The popup opens only when an advertiser link is present and the activity is not
                // finishing.
                if (video.j.getExt() != null && !TextUtils.isEmpty(
                        video.j.getExt().getAboutAdvertiserLink()
                    )
                ) {
                    val activity = GlobalInner.getInstance().getActivity()
                    if (activity != null) {
                        val activityRef: WeakReference<Activity> =
                            WeakReference<Activity>(activity)
                        if (activityRef.get() == null || activityRef.get().isFinishing()) {
                            return
                        }

                        // The previous popup is dismissed before the new one replaces it, so only
                        // one stays open.
                        if (video.C != null) {
                            video.C.dismiss()
                        }

                        val popup = MorePopupWindow(
                            activity, video.B,
                            AdvertiserInfoListener(video, activityRef),
                            video.j.getExt().getAdvertiserinfo()
                        )
                        video.C = popup
                        //直接使用B作为anchor view
                        popup.showAtAnchor(video.B)
                    }
                }
            }
            */

            else -> {
                /** 跳过按钮分发器。 */
                (target as InnerSplashMgr).a(view)
            }
        }
    }
}
