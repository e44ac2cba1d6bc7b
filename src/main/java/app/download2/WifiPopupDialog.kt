/*
 * Shows a two-button Wi-Fi prompt: confirm runs MultiActionTask with every download argument,
 * cancel runs DismissCallback, and the HB_Wifi_popup_show event is reported just before the dialog
 * is shown.
 */
package app.download2

import com.tools.web.hi.browser.R
import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsReporter
import app.dialog2.TwoButtonDialog
import app.history.storage.MediaEntry
import app.webview.ProbeSource

fun showWifiPopup(
    activity: FragmentActivity,
    url: String,
    filename: String?,
    listener: MediaEntry?,
    isPermissionGranted: Boolean,
    source: ProbeSource
) {
    val twoButtonDialog = TwoButtonDialog(activity).apply {
        title = activity.getString(R.string.wifi_prompt_title)
        message = activity.getString(R.string.wifi_prompt_message)
        cancelText = activity.getString(R.string.widget_cancel)
        confirmText = activity.getString(R.string.dialog_wifi_cancel)

        // Gets the arguments exactly as passed, including a null filename or listener.
        confirmCallback =
            MultiActionTask(url, filename, listener, isPermissionGranted, source)
        cancelCallback = DismissCallback()
    }
    // Sent before show() is called.
    AnalyticsReporter.reportOnce("HB_Wifi_popup_show", null)
    twoButtonDialog.show()
}
