/*
 * Builds and shows a two-button prompt saying Wi-Fi is not connected, with localized title,
 * message and button texts. It reports the popup-shown event once and returns the dialog. Confirm
 * is bound to ConfirmCallback with code 1 and the same ref that holds the pending start action.
 */
package app.download2

import app.analytics2.AnalyticsReporter as TrackProvider
import androidx.fragment.app.FragmentActivity
import com.tools.web.hi.browser.R
import kotlin.jvm.internal.Ref
import app.dialog2.TwoButtonDialog
import app.lifecycle.StartupStep

suspend fun wifiPopupCoroutine(context: FragmentActivity,
        ref: Ref.ObjectRef<suspend () -> Unit>
): TwoButtonDialog { val dialog = TwoButtonDialog(context)
        val title = context.getString(R.string.offline_gallery_wifi_checkTip)
        val message = context.getString(R.string.offline_gallery_wifi_checkDesc)
        dialog.title = title
        dialog.message = message
        val cancelText = context.getString(R.string.widget_cancel)
        val confirmText = context.getString(R.string.widget_ok)
        dialog.cancelText = cancelText
        dialog.confirmText = confirmText
        // Cancel only closes the prompt (the dialog dismisses itself); the download is not started.
        dialog.cancelCallback = null
        dialog.confirmCallback = ConfirmCallback(1, ref)
        TrackProvider.reportOnce(
                "HB_Wifi_popup_show",
                null
        )
        // The dialog is shown before it is returned, so the caller receives a prompt that is
        // already visible.
        dialog.show()
        return dialog
}
