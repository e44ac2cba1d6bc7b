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

        // Package of the activity the system resolves the link to
        val resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // The resolved activity is the default (or the chooser); no handler means false.
        val defaultPkg = if (resolveInfo != null) {
            resolveInfo.activityInfo.packageName
        } else {
            ""
        }
        return defaultPkg == selfPkg
    }
}
