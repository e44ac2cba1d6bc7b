package app.dialog.listener

import android.widget.TextView
import app.ui.binding.DetectDialogBinding

/** The detect dialog's top bar, which shows how many videos are selected. */
val DetectDialogBinding.topBar: TextView
    get() = titleView

/** The detect dialog's confirm button (enabled while a video is selected). */
val DetectDialogBinding.btnConfirm: TextView
    get() = confirmButton
