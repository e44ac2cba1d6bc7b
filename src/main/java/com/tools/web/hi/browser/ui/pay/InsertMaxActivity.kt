/*
 * Declares a transient insert-ad activity with two process-wide flags kept in its companion.
 */
package com.tools.web.hi.browser.ui.pay

import app.insert.BaseInsertAdActivity

class InsertMaxActivity : BaseInsertAdActivity(), base.TransientActivity {

    companion object {
        var insertAdShown = false

        var insertAdLoaded = false
    }
}
