package keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The soft keyboard: its height on screen, showing it for a field, hiding it. */
object KeyboardUtils {

    /** How tall the soft keyboard is in window (0 while it is hidden). */
    @JvmStatic
    fun getKeyboardHeight(window: Window): Int =
        ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0

    /** Hides the keyboard from the window's focused view (or its decor view). */
    @JvmStatic
    fun hideKeyboard(window: Window) {
        val view = window.currentFocus ?: window.decorView
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftKeyboard(window: Window) = hideKeyboard(window)

    /** Hides the keyboard shown for view. */
    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Focuses view and shows the keyboard for it. */
    @JvmStatic
    fun focusAndShowKeyboard(activity: Activity, view: View) {
        view.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        view.post { imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
    }
}
