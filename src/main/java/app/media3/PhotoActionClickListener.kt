/*
 * Handles the photo viewer's clicks and an ad-flow result, choosing the action by the clickId
 * fixed at construction. Ids 0 to 3 treat the argument as the clicked View and give back, an
 * options menu, sharing the current photo, or the delete confirmation. Any other id treats it as a
 * Boolean and closes the screen after an interstitial.
 */
package app.media3

import app.ads.AdManager
import android.view.View
import app.callback.DispatchCallback
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import kotlin.jvm.internal.Ref
import menu.PopupMenuItem
import menu.MenuPopupWindow
import app.sharing.events.ShareAndTrackUtils
import java.io.File

class PhotoActionClickListener(
    private val activity: BrowsePhotoActivity,
    private val clickId: Int
) : Function1<Any, Unit> {

    override fun invoke(v: Any) {
        when (clickId) {
            // The cast follows the id, so a wrong argument type throws ClassCastException.
            0, 1, 2, 3 -> handleClick(v as View)
            else -> handleAdAfterTask(v as Boolean)
        }
    }

    private fun handleClick(v: View) {
        when (clickId) {
            0 -> activity.onBackPressed()
            1 -> {
                val items = arrayListOf(
                    PopupMenuItem(R.drawable.set_wallpaper, null, activity.getString(R.string.set_wallpaper)),
                    PopupMenuItem(R.drawable.ic_menu_delete, null, activity.getString(R.string.delete_file))
                )

                // The callback is built before the window exists, so it gets the Ref, which is
                // filled right after.
                val menuRef = Ref.ObjectRef<MenuPopupWindow>()
                val popupWindow = MenuPopupWindow(
                    activity, items,
                    DispatchCallback(0, activity, menuRef), false
                )
                menuRef.element = popupWindow
                popupWindow.showNearAnchor(v)
            }
            2 -> {
                // A page without a file is shared as an empty path.
                val file = activity.adapter.getItem(activity.binding!!.pager.currentItem) as File?
                ShareAndTrackUtils.shareFiles(activity, listOf(file?.absolutePath ?: ""))
            }
            else -> activity.showConfirmDialog()
        }
    }

    private fun handleAdAfterTask(isValid: Boolean) {
        if (activity.isActivityDestroyed()) return

        AdManager.showInsertAd(activity, "HB_Player_Back_Insert")

        activity.finish()
    }
}
