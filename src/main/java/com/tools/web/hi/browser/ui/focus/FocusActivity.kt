package com.tools.web.hi.browser.ui.focus

import focus.QrScanActivity

/**
 * Adds nothing to QrScanActivity; the empty companion only provides a static scope.
 */
class FocusActivity : QrScanActivity() {
    companion object
}
