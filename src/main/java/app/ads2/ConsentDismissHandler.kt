/*
 * Adapts the UMP form-dismissed callback to the screen that owns it, with the untyped target and
 * the kind fixed at construction. The target must match its kind, or the cast throws
 * ClassCastException.
 */
package app.ads2

import com.tools.web.hi.browser.ui.init.InitActivity
import com.google.android.ump.FormError as ConsentError
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener as ConsentFormListener

class ConsentDismissHandler(
    val target: Any,
    val kind: Int
) : ConsentFormListener {

    // kind 0 hands the result to the consent listener, any other kind continues InitActivity
    override fun onConsentFormDismissed(error: ConsentError?) {
        when (kind) {
            0 -> {
                val display = target as AdDisplay
                error.toString()
                display.setListener(error)
            }

            else -> {
                val activity = target as InitActivity
                // Reports true whatever error the form returned.
                activity.onConsentResult(true)
            }
        }
    }
}
