/*
 * Subclasses QrScanActivity and adds a static start helper that launches this screen from any
 * given Context.
 */
package com.tools.web.hi.browser.ui.focus

import android.content.Context
import android.content.Intent
import focus.QrScanActivity

class FocusActivity : QrScanActivity() {
    companion object {
        /** Opens the scanner. */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FocusActivity::class.java))
        }
    }
}
