package views

import android.view.View
import app.billing2.AppUtils

/** Hands every click of this view to block (the screens' click handlers take the view as Any?). */
fun View.setOnClick(block: (Any?) -> Any?) {
    setOnClickListener { block(it) }
}

/** The app shows its dark theme. */
fun isDarkMode(): Boolean = AppUtils.isDarkTheme()
