/*
 * Collects app-wide helpers in one object: a shared coroutine scope, receiver registration across
 * API levels, toasts, display and theme lookups, and notification-permission calls that forward to
 * ViewEventPredictor. Many members are aliases of one implementation, so behaviour changes belong
 * in applicationScope, showToastRes, showWrapperToast, isDarkTheme and getStatusBarHeight. Both
 * toast paths and receiver registration run inside runCatching, so their failures are dropped
 * instead of reaching the caller.
 */
package app.billing2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import android.os.Build
import android.widget.Toast
import androidx.annotation.StringRes
import com.tools.web.hi.browser.app.BaseApplication
import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AppUtils {
    /**
     * SupervisorJob keeps one failing child from cancelling the other coroutines in this scope,
     * and Dispatchers.IO runs launched blocks on background threads.
     */
    @JvmField
    val applicationScope = CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)

    fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
        // Any exception from registration is caught and discarded, so the caller cannot tell
        // whether the receiver was registered.
        runCatching {
            // From Android 14 an export flag is expected for context-registered receivers;
            // RECEIVER_EXPORTED lets broadcasts from other apps reach this receiver, while older
            // versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
        }
    }

    @JvmStatic
    fun showAppToastRes(@StringRes resId: Int) {
        // Uses the application context, so it works without an activity in hand.
        showToastRes(resId, BaseApplication.getApplication())
    }

    @JvmStatic
    fun showToastRes(@StringRes resId: Int, context: Context) {
        runCatching {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Takes a ContextWrapper so the Application itself can be passed, as showAppToast does.
     */
    fun showWrapperToast(context: ContextWrapper, message: String) {
        runCatching {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun showAppToast(message: String) {
        val application = BaseApplication.getApplication()
        showWrapperToast(application, message)
    }

    /** The same application-wide scope under the names callers use. */
    val scope: CoroutineScope
        get() = applicationScope

    val appScope: CoroutineScope
        get() = applicationScope

    @JvmStatic
    fun getApplication(): Application = BaseApplication.instance

    /**
     * The JvmName gives this getter a different JVM name, since getApplication() above already
     * uses that signature.
     */
    @get:JvmName("getApplicationProp") val application: Application
        get() = BaseApplication.instance

    /** Starts task in scope and returns its job. */
    fun launchIn(scope: CoroutineScope, task: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = task)

    /** dp to pixels with the system display metrics. */
    @JvmStatic
    fun dp(value: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics)

    /** Whether the app runs in night mode. */
    @JvmStatic
    fun isDarkTheme(): Boolean =
        (getApplication().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * Recomputed on each read from the current configuration; masking uiMode with
     * UI_MODE_NIGHT_MASK keeps only the night bits, so other uiMode bits set alongside do not
     * change the result.
     */
    val isDarkMode: Boolean
        get() = isDarkTheme()

    /** The status bar height in pixels (0 when the system has no such dimension). */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        // getIdentifier returns 0 when no such system dimension exists, which the id > 0 check
        // below turns into a height of 0.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun statusBarHeight(): Int = getStatusBarHeight()

    @JvmStatic
    fun toast(resId: Int) = showAppToastRes(resId)

    @JvmStatic
    fun showMessage(resId: Int) = showAppToastRes(resId)

    fun showToast(resId: Int, context: Context) = showToastRes(resId, context)

    /** Whether notifications are allowed (ViewEventPredictor's check; [silent]: without prompting). */
    fun isNotificationEnabled(silent: Boolean): Boolean =
        app.events.ViewEventPredictor.checkNotificationPermission(silent)

    /** Asks for the notification permission (ViewEventPredictor's request), then runs onGranted or onDenied. */
    fun requestNotificationPermission(activity: androidx.fragment.app.FragmentActivity, onGranted: () -> Any?, onDenied: () -> Any?) =
        app.events.ViewEventPredictor.requestNotificationPermission(activity, { onGranted() }, { onDenied() })
}
