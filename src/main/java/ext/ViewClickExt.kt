package ext

import android.view.View
import app.billing2.AppUtils

/** Hands every click of this view to block (the screens' click handlers take the view as Any?). */
fun View.onClick(block: (Any?) -> Any?) {
    setOnClickListener { block(it) }
}

/** The app shows its dark theme. */
fun isNightMode(): Boolean = AppUtils.isDarkTheme()
