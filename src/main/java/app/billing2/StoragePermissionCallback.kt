/*
 * Turns the result of a storage permission request into one of two callbacks:
 * onGrantedCallback(true) or onDeniedFallback. The shared counter
 * ViewEventPredictor.storageCheckCount gates both, so only a result that arrives while the counter
 * is 0 fires a callback, and each handled result then increments it. A permanent denial below
 * Android 11 instead opens an ActionDialog. Its confirm button restarts the request through
 * PermissionRequestAction, and its cancel button runs the fallback.
 */
package app.billing2

import com.tools.web.hi.browser.R
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsReporter
import app.dialog2.ActionDialog
import app.events.ViewEventPredictor
import com.hjq.permissions.OnPermissionCallback

internal class StoragePermissionCallback(
    private val activity: FragmentActivity,
    private val onDeniedFallback: () -> Unit,
    private val onGrantedCallback: (Boolean) -> Unit,
) : OnPermissionCallback {

    override fun onDenied(
        permissions: List<String>,
        doNotAskAgain: Boolean,
    ) {
        super.onDenied(permissions, doNotAskAgain)
        if (doNotAskAgain) {
            val sdkVersion = Build.VERSION.SDK_INT
            // This path returns before the counter increments, so the count stays as it was. A
            // dialog that fails to show goes straight to the fallback.
            if (sdkVersion < Build.VERSION_CODES.R) {
                try {
                    ActionDialog()
                        .apply {
                            confirmCallback = {
                                PermissionRequestAction.requestStoragePermission(
                                    this@StoragePermissionCallback.activity,
                                    this@StoragePermissionCallback.onGrantedCallback,
                                    onDeniedFallback,
                                )
                            }
                            cancelCallback = {
                                onDeniedFallback()
                            }
                            setTitleAndDescription(
                                this@StoragePermissionCallback.activity.getString(2131821184),
                                this@StoragePermissionCallback.activity.getString(
                                    R.string.request_permission_description,
                                    this@StoragePermissionCallback.activity.getString(R.string.storage_permission_function)
                                ),
                            )
                            setButtonLabels(
                                this@StoragePermissionCallback.activity.getString(2131821071),
                                this@StoragePermissionCallback.activity.getString(2131821174),
                            )
                        }
                        .show(activity.supportFragmentManager)
                } catch (ignored: Throwable) {
                    onDeniedFallback()
                }
                return
            }
            // Example: with the count at 0, a denial runs the fallback and the count becomes 1. A
            // later grant then still reports analytics but no longer calls onGrantedCallback.
            if (ViewEventPredictor.storageCheckCount == 0) {
                onDeniedFallback()
            }
        } else {
            if (ViewEventPredictor.storageCheckCount == 0) {
                onDeniedFallback()
            }
        }
        ViewEventPredictor.storageCheckCount++
    }

    override fun onGranted(
        permissions: List<String>,
        doNotAskAgain: Boolean,
    ) {
        AnalyticsReporter.reportOnce("HB_Perm_storage_enable", null)
        if (ViewEventPredictor.storageCheckCount == 0) {
            onGrantedCallback(true)
        }
        ViewEventPredictor.storageCheckCount++
    }
}
