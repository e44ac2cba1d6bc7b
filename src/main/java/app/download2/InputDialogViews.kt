package app.download2

import android.widget.LinearLayout
import app.ui.binding.DialogInputBinding

/** The input dialog's content box (inside the dimmed background); taps on it do not close the dialog. */
val DialogInputBinding.contentBox: LinearLayout
    get() = containerInner
