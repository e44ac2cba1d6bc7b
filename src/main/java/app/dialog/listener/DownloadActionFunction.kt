/*
 * A one-argument handler for DownloadActivity: eventType 0 takes a MediaItem to delete once
 * confirmed, 1 a pasted link, and anything else a Boolean back press.
 */
package app.dialog.listener

import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import app.core2.MediaItem
import app.dialog2.ActionDialog
import app.dialog2.onConfirm
import app.dialog2.setButtons
import app.dialog2.setContent
import app.dialog2.showDialog
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.download.DownloadActivity
import kotlin.jvm.internal.Lambda

class DownloadActionFunction(val activity: DownloadActivity, val eventType: Int) :
    Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (eventType) {
            0 -> {
                val mediaItem = any as MediaItem

                val downloadDialog = ActionDialog()
                downloadDialog.setContent(activity.getString(R.string.dialog_tips_title), activity.getString(R.string.download_confirm_message))
                downloadDialog.setButtons(activity.getString(R.string.dialog_cancel), activity.getString(R.string.dialog_ok))

                // On confirm, ActionFunction kind 1 cancels and deletes the item, with the
                // activity given as both target and arg2.
                downloadDialog.onConfirm = ActionFunction(
                    1, activity, mediaItem,
                    activity
                )

                downloadDialog.showDialog(activity.supportFragmentManager)
            }

            1 -> {
                val link = any as String?
                // Only the first pasted link is recorded
                if (activity.lastUrl != link && activity.lastUrl == "") {
                    activity.lastUrl = link!!
                    AnalyticsReporter.logEvent(
                        "HB_Download_page_paste_link",
                        null
                    )
                }
            }

            else -> {
                // The Boolean is cast but never read. While initialization is deferred the press
                // does nothing; otherwise an ad is shown and the page exits.
                any as Boolean
                if (!activity.isInitDeferred()) {
                    AdManager.showAd(
                        this.activity,
                        "HB_Ad_Download_List_Back"
                    )
                    DownloadActivity.exitPage(activity)
                }
            }
        }
    }
}
