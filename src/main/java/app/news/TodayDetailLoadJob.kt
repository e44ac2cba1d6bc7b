/*
 * Loads one date's history rows for TodayHistoryDetailVM, with checkState(true) and
 * checkState(false) around the request. stateData is set on the main dispatcher.
 */
package app.news

import api.model.DateIndexRequest
import api.model.HttpSupport
import api.model.MediaSearchResult
import com.tools.web.hi.browser.ui.news.TodayHistoryDetailVM
import app.news.EntityItem as HistoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TodayDetailLoadJob(
    private val delayMs: Long,
    private val vm: TodayHistoryDetailVM
) {
    suspend fun run() {
        vm.checkState(true)
        try {
            val result = HttpSupport.getClient().getDateIndex(DateIndexRequest(delayMs)).data as MediaSearchResult?
            val list = result?.objects

            // An empty or failed reply leaves stateData untouched; errors are only printed.
            if (!list.isNullOrEmpty()) {
                val newItems = ArrayList<Any>()
                list.forEach {
                    vm.selectedIndex++
                    newItems.add(HistoryItem(it))
                    // An ad row follows each item that brings selectedIndex to an even value. The
                    // new rows replace the previous list rather than extending it.
                    if (vm.selectedIndex % 2 == 0) {
                        newItems.add(HistoryNativeItem())
                    }
                }
                withContext(Dispatchers.Main) {
                    vm.getStateData().value = newItems
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        vm.checkState(false)
    }
}
