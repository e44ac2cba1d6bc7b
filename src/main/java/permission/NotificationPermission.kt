package permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.tools.web.hi.browser.app.BaseApplication

/**
 * Whether the app may post notifications: notifications are on for it and, from Android 13, the
 * notification permission is granted. [request] is kept for the callers' signature; asking for
 * the permission is up to a screen.
 */
object NotificationPermission {
    @JvmStatic
    fun isEnabled(request: Boolean): Boolean {
        val context = BaseApplication.getAppContext()
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun checkNotificationPermission(request: Boolean): Boolean = isEnabled(request)

    @JvmStatic
    fun hasNotificationPermission(request: Boolean): Boolean = isEnabled(request)
}
