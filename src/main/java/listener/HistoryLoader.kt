package listener

import app.dialog.listener.loadHistoryRows
import com.tools.web.hi.browser.ui.download.DownloadHistoryVM
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine body that fills the download history screen's list from the database. */
class HistoryLoader(val viewModel: DownloadHistoryVM, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadHistoryRows()
    }
}
