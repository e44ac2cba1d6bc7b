package util

import app.billing2.AppUtils

/** Whether the app shows in night mode (the system's dark theme). */
object ThemeUtils {
    @JvmStatic
    fun isDarkMode(): Boolean = AppUtils.isDarkTheme()
}
