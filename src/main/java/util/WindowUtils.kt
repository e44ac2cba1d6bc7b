package util

import android.view.Window
import androidx.core.view.WindowCompat

/** Status bar styling for a window. */
object WindowUtils {
    /** Dark status bar icons on a light background when [isLight], light icons otherwise. */
    @JvmStatic
    fun setLightStatusBar(window: Window?, isLight: Boolean) {
        if (window == null) return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
    }

    /** The same styling under the name the home tab uses. */
    @JvmStatic
    fun setStatusBarTint(window: Window?, isLight: Boolean) = setLightStatusBar(window, isLight)
}
