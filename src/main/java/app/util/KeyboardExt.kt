package app.util

import android.view.View
import ep.ViewUtils

/** Shows the soft keyboard for this view (see ViewUtils.showKeyboard). */
fun View.showKeyboard() = ViewUtils.showKeyboard(this)

/** Hides the soft keyboard of this view's window (see ViewUtils.hideKeyboard). */
fun View.hideKeyboard() = ViewUtils.hideKeyboard(this)
