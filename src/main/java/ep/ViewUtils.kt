package ep

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.init.InitActivity
import java.util.UUID

/**
 * Keyboard, window and notification-intent helpers, under the name their callers use.
 */
object ViewUtils {

    // ---- keyboard ----

    private fun imm(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /** Focuses view and shows the soft keyboard for it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        imm(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun focusEditText(view: View) = showKeyboard(view)

    /** Hides the soft keyboard shown for view's window. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        imm(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftInput(view: View) = hideKeyboard(view)

    /** Hides the soft keyboard of activity (its focused view, else its window). */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        imm(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The soft keyboard's height in window, 0 when hidden (app.helper.AppUtils measures it). */
    @JvmStatic
    fun getKeyboardHeight(window: Window): Int = app.helper.AppUtils.getKeyboardHeight(window)

    /**
     * Calls listener with the keyboard height each time it changes (0 when the keyboard closes),
     * from window's layout passes.
     */
    @JvmStatic
    fun setKeyboardListener(window: Window, listener: (Int) -> Unit) {
        var last = -1
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val height = getKeyboardHeight(window)
            if (height != last) {
                last = height
                listener(height)
            }
        })
    }

    /** setKeyboardListener for a listener given as a function of the height. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun observeKeyboard(window: Window, listener: Any) {
        val f = listener as? Function1<Any?, Any?> ?: return
        setKeyboardListener(window) { f(it) }
    }

    @JvmStatic
    fun observeWindow(window: Window, listener: Any) = observeKeyboard(window, listener)

    @JvmStatic
    fun observeInsets(window: Window, listener: Any) = observeKeyboard(window, listener)

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    // ---- notification intents ----

    /**
     * A PendingIntent that opens the app (InitActivity) from notification notifyId: the extras
     * carry the notification type (also the request code), where it came from and its data.
     */
    @JvmStatic
    fun createPendingIntent(type: Int, from: Int, notifyId: Int, other: String?): PendingIntent {
        val context: Context = BaseApplication.instance
        val intent = Intent(context, InitActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("KEY_NOTIFY_TYPE", type)
            putExtra("KEY_NOTIFY_FROM", from)
            putExtra("KEY_NOTIFY_ID", notifyId)
            val nonce = UUID.randomUUID().toString()
            putExtra("KEY_NOTIFY_NOUNCE", nonce)
            // A distinct data Uri keeps each notification's PendingIntent and extras separate.
            data = Uri.fromParts("notify", nonce, null)
            if (other != null) putExtra("KEY_NOTIFY_OTHER", other)
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        return PendingIntent.getActivity(context, type, intent, flags)
    }

    @JvmStatic
    fun createActivityPendingIntent(type: Int, from: Int, notifyId: Int, other: String?): PendingIntent =
        createPendingIntent(type, from, notifyId, other)

    @JvmStatic
    fun buildPendingIntent(type: Int, from: Int, notifyId: Int, other: String?): PendingIntent =
        createPendingIntent(type, from, notifyId, other)
}
