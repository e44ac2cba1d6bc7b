package ads.adapter

import android.app.Activity
import app.text.util.AppUtils
import com.hjq.permissions.XXPermissions

/**
 * The fixed actions of the permission dialogs MultiCallback opens (as it names them).
 */
object PermissionDialogActions {

    /**
     * Closing the camera permission dialog of the camera translate screen: nothing more is done
     * here; the screen checks the camera permission again when it resumes.
     */
    @JvmField
    val CAMERA_DIALOG_DISMISS: () -> Unit = {}

    /** The "settings" button of the weather screen's permission dialog: the app's settings page. */
    @JvmField
    val WEATHER_DIALOG_CONFIRM: () -> Unit = { AppUtils.openAppSettings() }
}

/**
 * The confirm button of the camera permission dialog after a denial (MultiCallback kind 1): with
 * the permission denied for good, the app's permission settings open; otherwise it is asked for
 * again, with the same callback role.
 */
class CameraPermissionConfirm(
    private val activity: Activity,
    private val permissions: List<String>,
    private val doNotAskAgain: Boolean
) : () -> Unit {

    override fun invoke() {
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(activity, permissions)
        } else {
            XXPermissions.with(activity).permission(permissions).request(MultiCallback(activity, 1))
        }
    }
}
