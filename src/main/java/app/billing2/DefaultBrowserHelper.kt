/*
 * Checks whether this app is the default browser and asks the user to make it so. On Android Q and
 * later both methods go through the browser role; earlier versions resolve a plain web intent and
 * compare packages. Every failure in the check reads as false, and every failure in the request
 * falls back to the app's settings screen, with all launches using the same request code.
 */
package app.billing2

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.init.InitFirstActivity
import app.events.ViewEventPredictor

object DefaultBrowserHelper {

    fun isDefaultBrowser(context: Context?): Boolean {
        try {
            // A null context falls back to the application context.
            val ctx = context ?: BaseApplication.getAppContext()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val roleManager = ctx.getSystemService(RoleManager::class.java)
                return roleManager != null &&
                    roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER) &&
                    roleManager.isRoleHeld(RoleManager.ROLE_BROWSER)
            } else {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://")
                )
                // With no default chosen, the system chooser is what resolves, and its package
                // differs from this app's, so the result is false.
                val resolveInfo = ctx.packageManager
                    ?.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
                val defaultBrowserPackage = resolveInfo?.activityInfo?.packageName
                return defaultBrowserPackage == ctx.applicationContext?.packageName
            }
        } catch (e: Throwable) {
            return false
        }
    }

    private const val REQUEST_CODE = 0x3e8 // 1000

    fun requestDefaultBrowser(activity: InitFirstActivity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val roleManager = activity.getSystemService(RoleManager::class.java) as RoleManager
                if (roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER) &&
                    !roleManager.isRoleHeld(RoleManager.ROLE_BROWSER)
                ) {
                    activity.startActivityForResult(
                        roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER),
                        REQUEST_CODE
                    )
                    return
                }
            }
            // Reached before Q, when the role is unavailable, or when it is already held.
            activity.startActivityForResult(
                Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS),
                REQUEST_CODE
            )
        } catch (e: Throwable) {
            ViewEventPredictor.openAppSettings(activity, REQUEST_CODE)
        }
    }
}
