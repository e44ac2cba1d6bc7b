package app.dialog.listener

import android.widget.Button
import app.ui.binding.DownloadGuideBinding

/** The guide's next/got-it button. */
val DownloadGuideBinding.btnNext: Button
    get() = button
