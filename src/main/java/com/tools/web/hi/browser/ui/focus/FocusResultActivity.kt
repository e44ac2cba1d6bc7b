package com.tools.web.hi.browser.ui.focus

import android.graphics.Bitmap
import focus.BaseQrResultActivity

class FocusResultActivity : BaseQrResultActivity() {
    companion object {
        /**
         * Static and shared across instances; stays null until assigned.
         */
        @JvmField
        var capturedBitmap: Bitmap? = null

        /** The scanned picture shown on the result screen (the same as capturedBitmap). */
        var resultBitmap: Bitmap?
            get() = capturedBitmap
            set(value) { capturedBitmap = value }
    }
}
