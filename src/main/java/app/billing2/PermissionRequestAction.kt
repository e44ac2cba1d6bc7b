/*
 * A no-argument action whose kind picks how storage access is pursued. Kind 0 opens the app
 * settings, then registers ViewEventPredictor.observeResumeAndCheck and an ActionHandler through
 * PermissionUtil on the activity. Any other kind requests MANAGE_EXTERNAL_STORAGE via
 * XXPermissions with StoragePermissionCallback.
 */
package app.billing2

import androidx.fragment.app.FragmentActivity
import app.events.ViewEventPredictor
import app.text.util.AppUtils
import app.ui.dispatch.ActionHandler
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.tool.PermissionUtil

class PermissionRequestAction(
    val activity: FragmentActivity,
    val onGranted: (Boolean) -> Unit,
    val onDenied: () -> Unit,
    val kind: Int,
) : () -> Unit {

    override fun invoke() { runAction() }

    fun runAction() {
        when (kind) {
            0 -> {
                AppUtils.openAppSettings()
                ViewEventPredictor.observeResumeAndCheck(activity, onGranted)
                val observer = ActionHandler(7, onGranted, onDenied)
                PermissionUtil.bindCheckStorageLifecycle(activity, observer)
            }
            else -> {
                XXPermissions.with(activity)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(StoragePermissionCallback(activity, onDenied, onGranted))
            }
        }
    }

    /**
     * The helper forwards onDenied before onGranted, the reverse of its own parameter order.
     */
    companion object {
        /** Asks for storage access (ViewEventPredictor.requestStoragePermission) with these callbacks. */
        @JvmStatic
        fun requestStoragePermission(activity: FragmentActivity, onGranted: (Boolean) -> Unit, onDenied: () -> Unit) =
            ViewEventPredictor.requestStoragePermission(activity, onDenied, onGranted)
    }
}
