package com.tools.web.hi.browser.ui.pay

import app.insert.SplashAdActivity

class SplashMaxActivity : SplashAdActivity(), base.TransientActivity {

    /**
     * Companion flags last for the whole process and are shared across instances.
     */
    companion object {
        var splashAdShown = false

        var splashAdLoaded = false

        /** The splash was asked to close before it was built: it finishes at once when it starts. */
        var pendingClose = false
    }
}
