package pricing

import android.view.Window
import android.widget.CompoundButton
import androidx.core.view.WindowCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import db.DbUtil

/**
 * Checked-state binding adapters, with the window and size helpers the minifier merged under the
 * same name.
 */
object CheckBindingAdapters {

    /**
     * An ad price at the precision of the paid-event prices (AppUtils.createAdValueRecord divides
     * the micros to six places, half up), so a load price and a paid price can be compared.
     */
    @JvmStatic
    fun roundPrice(price: Double): Double =
        java.math.BigDecimal.valueOf(price).setScale(6, java.math.RoundingMode.HALF_UP).toDouble()

    /** The same rounding under the name the interstitial and app-open ad code uses. */
    @JvmStatic
    fun adjustPrice(price: Double): Double = roundPrice(price)

    /** Sets the checked state; null counts as unchecked. Unchanged states are not set again. */
    @JvmStatic
    fun setChecked(view: CompoundButton, checked: Boolean?) {
        val value = checked ?: false
        if (view.isChecked != value) view.isChecked = value
    }

    @JvmStatic
    fun bindChecked(view: CompoundButton, checked: Boolean?) = setChecked(view, checked)

    /** Dark status bar icons (light background) when light is true. */
    @JvmStatic
    fun setLightStatusBars(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    @JvmStatic
    fun updateWindow(window: Window, light: Boolean) = setLightStatusBars(window, light)

    /** The page status view (loading) shows while [loading] is true. */
    @JvmStatic
    fun setPageStatus(view: android.view.View, loading: Boolean?) {
        view.visibility = if (loading == true) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** Shows page [position] of the pager without animation (nothing for null). */
    @JvmStatic
    fun setFirstVisible(pager: androidx.viewpager2.widget.ViewPager2, position: Int?) {
        if (position != null && position >= 0) pager.setCurrentItem(position, false)
    }

    /** Ends the refresh animation once refreshing finished (true). */
    @JvmStatic
    fun setRefreshFinished(layout: SwipeRefreshLayout, finished: Boolean?) {
        if (finished == true) layout.isRefreshing = false
    }

    /** A byte count (or bytes per second) as text, e.g. "1.5 MB". */
    @JvmStatic
    fun formatSize(bytes: Long): String = DbUtil.formatSize(bytes)
}
