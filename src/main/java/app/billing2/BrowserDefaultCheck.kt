package app.billing2

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.dialog2.DefaultBrowserDialog
import com.tools.web.hi.browser.app.BaseApplication

object BrowserDefaultCheck {

    @JvmField
    val lazyValue = lazy { DefaultBrowserDialog() }

    /** The one "set as default browser" dialog, made on first use. */
    val dialog: DefaultBrowserDialog
        get() = lazyValue.value

    /**
     * Checks the https scheme only; DefaultBrowserHelper resolves http instead.
     */
    fun isDefaultHttpsHandler(): Boolean {
        val context = BaseApplication.getAppContext()
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.google.com")
        )
        val pm = context.packageManager
        val selfPkg = context.packageName

        // Package of the first activity that can open the link
        val resolveInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // The first matching activity is taken as the default; no handler means false.
        val defaultPkg = if (resolveInfos.isNotEmpty()) {
            resolveInfos[0].activityInfo.packageName
        } else {
            ""
        }
        return defaultPkg == selfPkg
    }
}
