package app.pdf

import android.widget.TextView
import app.ui.binding.PageSummaryBinding

// The PDF file details dialog's value rows under the names the dialog uses.

/** The file's path row. */
val PageSummaryBinding.firstValueView: TextView
    get() = valueOne

/** The file's size row. */
val PageSummaryBinding.secondValueView: TextView
    get() = valueTwo
