package app.dialogs

import android.widget.TextView
import app.ui.binding.QuadTextBinding

// The message dialog's two buttons in its binding (fields in name order: btnCancel, btnOk, then
// the two texts).

/** Cancel: only closes the dialog. */
val QuadTextBinding.btnCancel: TextView
    get() = firstText

/** OK: runs the dialog's callback, then closes it. */
val QuadTextBinding.btnOk: TextView
    get() = secondText
