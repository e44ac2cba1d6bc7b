package util

import android.content.Context
import app.billing2.NavigationManager

/** Per-account values for rows made from server items. */
object AccountUtils {

    /** The icon background colour a new row of the current account gets (one of the navigation colours). */
    @JvmStatic
    fun currentAccountId(context: Context): Int = NavigationManager.getNavigationColor(context)
}
