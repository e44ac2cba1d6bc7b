/*
 * Runs one of the download page's batch buttons against a DownloadVM's items, using the index
 * chosen at construction. As a Function0 it can be held as a plain no-argument action, and invoke
 * forwards to performAction. Every branch except the toggle first checks for a host activity. It
 * then collects the checked DownloadFileItemVM entries under the view model's lock, leaving out
 * entries whose category is 4 or 5. Cancel asks for confirmation through an ActionDialog, while
 * pause and resume act at once and then set the view model's count to 2.
 */
package app.download.coroutine

import android.content.Intent
import app.analytics2.AnalyticsReporter
import app.billing2.AppUtils
import app.core2.MediaItem
import app.dialog.listener.ActionFunction
import app.dialog2.ActionDialog
import app.dialog2.onConfirm
import app.download2.DownloadHelper
import app.history.storage.MediaEntry
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.download.DownloadHistoryActivity
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM
import network.NetworkUtils
import kotlin.jvm.functions.Function0

class DownloadBatchAction(
    private val viewModel: DownloadVM,
    private val index: Int
) : Function0<Unit> {

    override fun invoke() {
        performAction()
    }

    // 0 toggles the selection, 1 opens the history, 2 cancels, 3 pauses, anything else resumes the checked downloads
    fun performAction() {
        val THIS = viewModel
        when(index) {
            0 -> {
                // allSelected.value is force-unwrapped, so it must hold a value. Each eligible
                // item is set to the opposite of the current flag, and the flag is then flipped:
                // true clears all checks, and false checks them all.
                if (THIS.allSelected.value!!) {
                    THIS.items.forEach {
                        if (it is DownloadFileItemVM && it.entity.category != 4 && it.entity.category != 5) {
                            it.checkedState.set(false)
                        }
                    }
                    THIS.allSelected.set(false)
                } else {
                    THIS.items.forEach {
                        if (it is DownloadFileItemVM && it.entity.category != 4 && it.entity.category != 5) {
                            it.checkedState.set(true)
                        }
                    }
                    THIS.allSelected.set(true)
                }
            }

            1 -> {
                AnalyticsReporter.reportOnce("HB_Download_page_history", null)
                THIS.baseActivity?.also {
                    val intent = Intent(it, DownloadHistoryActivity::class.java)
                    // The request code 1358 comes back with the result to this activity.
                    it.startActivityForResult(intent, 1358)
                }
            }

            2 -> {
                AnalyticsReporter.reportOnce("HB_download_page_cancel_batch", null)
                THIS.baseActivity?.also {
                    val cancelList = arrayListOf<DownloadFileItemVM>()
                    // Eligible checked items are copied into a local list while the lock is held,
                    // so the later steps work on that snapshot rather than on the live list.
                    synchronized(THIS.lock) {
                        THIS.items.forEach {
                            if (it is DownloadFileItemVM && it.checkedState.value!! && it.entity.category != 4 && it.entity.category != 5) {
                                cancelList.add(it)
                            }
                        }
                    }
                    // No dialog appears when no eligible item is checked.
                    if (cancelList.size > 0) {
                        ActionDialog().apply {
                            setTitleAndDescription(
                                it.getString(R.string.delete_single_download_title), it.getString(
                                    R.string.cancel_this_download
                                )
                            )
                            setButtonLabels(
                                it.getString(R.string.cancel),
                                it.getString(R.string.ok)
                            )
                            // The dialog only stores this action, so no cancellation starts in
                            // this branch until the user confirms. The activity, the snapshot and
                            // the view model are handed over with code 4.
                            onConfirm = ActionFunction(4, it, cancelList, THIS)
                        }.showSafely(it.supportFragmentManager)
                    }
                }
            }

            3 -> {
                AnalyticsReporter.reportOnce("HB_download_page_puase_batch", null)
                THIS.baseActivity?.also {
                    val pauseList = arrayListOf<MediaItem>()
                    synchronized(THIS.lock) {
                        THIS.items.forEach {
                            if (it is DownloadFileItemVM && it.checkedState.value!! && it.entity.category != 4 && it.entity.category != 5) {
                                pauseList.add(it.entity)
                            }
                        }
                    }
                    // Leaves only this branch, so count stays unchanged when nothing is checked.
                    if (pauseList.isEmpty()) return@also
                    pauseList.forEach {
                        // Categories 3 and 9 are also kept away from cancelTask. Categories 4 and
                        // 5 are already excluded from the snapshot.
                        if (it.category != 3 && it.category != 9 && it.category != 4 && it.category != 5) {
                            DownloadHelper.cancelTask(it.status, it.subtitle)
                        }
                    }
                    // count is set to 2 only after at least one entry was collected.
                    THIS.count.set(2)
                }
            }

            else -> {
                AnalyticsReporter.reportOnce("HB_download_page_continue_batch", null)
                THIS.baseActivity?.also {
                    val continueList = arrayListOf<DownloadFileItemVM>()
                    synchronized(THIS.lock) {
                        THIS.items.forEach {
                            if (it is DownloadFileItemVM && it.checkedState.value!! && it.entity.category != 4 && it.entity.category != 5) {
                                continueList.add(it)
                            }
                        }
                    }
                    if (continueList.isEmpty()) return@also
                    var isNoNetwork = false
                    // Only categories 9 and 3 restart a download. Every other checked entry skips
                    // the when and is still marked category 1 and refreshed.
                    continueList.forEach { vm ->
                        val entity = vm.entity
                        when (entity.category) {
                            9, 3 -> {
                                // Only category 9 needs a connection, so a category 3 entry
                                // restarts even when offline.
                                if (entity.category == 9 && !NetworkUtils.isConnected()) {
                                    // Failed downloads stay untouched while offline
                                    isNoNetwork = true
                                    // Skips only this entry, so the loop goes on and this entry
                                    // keeps its category.
                                    return@forEach
                                } else if (entity.sourceInfo != null) {
                                    // The source url and note, with the note empty when missing,
                                    // are passed along in a MediaEntry so the restart keeps them.
                                    val mediaEntry = MediaEntry().apply {
                                        mediaUrl = entity.sourceInfo?.url
                                        note = entity.sourceInfo?.note ?: ""
                                    }
                                    DownloadHelper.startDownloadWithDefaults(it, entity.cover, entity.subtitle, mediaEntry)
                                } else {
                                    DownloadHelper.startDownloadWithDefaults(it, entity.cover, entity.subtitle)
                                }
                            }
                        }
                        // Runs for each entry not skipped above, including those of categories
                        // other than 3 and 9.
                        entity.category = 1
                        vm.refresh()
                    }
                    // A single toast covers all entries skipped while offline, however many there
                    // were.
                    if (isNoNetwork) {
                        AppUtils.showAppToastRes(R.string.no_network_connection)
                    }
                    THIS.count.set(2)
                }
            }
        }
    }
}
