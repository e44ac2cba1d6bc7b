package app.download.coroutine

import app.common.bind.DiffObservableList
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadDateVM
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM
import coroutine.AdItem
import event.DownloadInfoEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Puts a newly added download ([event]: its address and file name) at the top of the download
 * list: its row is read from the database and inserted at [index] (where the first download row
 * was), under today's date row, which is added when the list has none yet.
 */
class DownloadItemLoader(
    private val event: DownloadInfoEvent,
    private val viewModel: DownloadVM,
    private val index: AdItem,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = event.subtitle ?: return
        val fileName = event.cover ?: return
        val task = BrowserDB.getInstance().getDownloadDao().getTaskByUrlAndFileName(url, fileName) ?: return
        withContext(Dispatchers.Main) {
            synchronized(viewModel.lock) {
                @Suppress("UNCHECKED_CAST")
                val items = viewModel.items as DiffObservableList<Any>
                val today = dayStartOf(task.createTime)
                var at = index.value.coerceIn(0, items.size)
                // The date row just above the first download is today's when it shows the same day.
                val dateRow = items.getOrNull(at - 1) as? DownloadDateVM
                if (dateRow == null || dateStartOfRow(dateRow) != today) {
                    if (dateRow != null) at--
                    items.add(at, DownloadDateVM(viewModel, today))
                    at++
                }
                items.add(at, DownloadFileItemVM(viewModel, task))
            }
        }
    }

    private fun dateStartOfRow(row: DownloadDateVM): Long = dayStartOf(row.dayTime)
}
