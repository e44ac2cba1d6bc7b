package app.download.coroutine

import app.common.bind.DiffObservableList
import app.core2.MediaItem
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadDateVM
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadHeadVM
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The start (00:00 local time) of the day [time] falls on. */
internal fun dayStartOf(time: Long): Long = Calendar.getInstance().run {
    timeInMillis = time
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    timeInMillis
}

/**
 * Loads the download page's list (run off the main thread): the head row, then every download
 * that is not hidden, newest first, under a date row for each day; the list is replaced on the
 * main thread.
 */
class DownloadListLoader(private val viewModel: DownloadVM, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty name matches every file name ("%" || "" || "%").
        val tasks = BrowserDB.getInstance().getDownloadDao().searchTasksByFileName("")
            .filterIsInstance<MediaItem>()
            .sortedByDescending { it.createTime }
        val rows = ArrayList<BaseViewModel>()
        rows.add(DownloadHeadVM(viewModel))
        var day = Long.MIN_VALUE
        for (task in tasks) {
            val taskDay = dayStartOf(task.createTime)
            if (taskDay != day) {
                rows.add(DownloadDateVM(viewModel, taskDay))
                day = taskDay
            }
            rows.add(DownloadFileItemVM(viewModel, task))
        }
        withContext(Dispatchers.Main) {
            @Suppress("UNCHECKED_CAST")
            (viewModel.items as DiffObservableList<Any>).update(rows, false)
        }
    }
}
