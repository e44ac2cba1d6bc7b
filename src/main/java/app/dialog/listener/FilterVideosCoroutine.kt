/*
 * Starts downloading the rows checked in the detect dialog, and the first time it shows a
 * disclaimer first.
 */
package app.dialog.listener

import androidx.fragment.app.FragmentActivity
import app.ads.MmkvCache as Prefs
import app.dialogs.DisclaimerDialog
import com.tools.web.hi.browser.ui.download.DetectDialogVM
import kotlinx.coroutines.CoroutineScope

class FilterVideosCoroutine(val downloadVM: DetectDialogVM, val activity: FragmentActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each checked value is cast to Boolean, so a non-Boolean value throws.
        val filteredModels = downloadVM.videoItems().filter { it.checked().current() as Boolean }

        // The disclaimer is shown before the first download only
        if (Prefs.getBoolean("FIRST_SHOW_COPYRIGHT", true)) {
            Prefs.put(false, "FIRST_SHOW_COPYRIGHT")
            val disclaimerDialog = DisclaimerDialog()
            disclaimerDialog.onConfirm =
                ActionFunction(
                    0, downloadVM, activity,
                    filteredModels
                )

            disclaimerDialog.showDialog(activity.supportFragmentManager)
        } else {
            downloadVM.download(
                activity,
                filteredModels
            )

        }
    }
}
