package app.ui

import android.app.Activity

/** Status bar helpers of the full-screen pages. */
object StatusBarUtils {
    /** Draws the page under the status bar and colours the bar with [color]. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) = SystemBars.drawBehindStatusBar(activity, color)
}
