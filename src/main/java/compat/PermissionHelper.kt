package compat

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Runtime-permission helpers. */
object PermissionHelper {
    /** Whether the system would show the rationale for [permission] (it was denied before, not for good). */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
