/*
 * Installs a window-insets listener on a view through ViewCompat, and does nothing when the view
 * is null.
 */
package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

/** Sets a view's window-insets listener. */
object WindowInsetsHelper {
    @JvmStatic
    fun setOnApplyListener(view: View?, listener: OnApplyWindowInsetsListener?) {
        if (view != null) ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }
}
