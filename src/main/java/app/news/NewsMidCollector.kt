/*
 * Writes each API response from a flow into NewsMidVM, with mode choosing how it is handled. Mode
 * 0 turns a history page into type-7 NewsItemData rows and stores the page token. Any other mode
 * extracts a single news info. A failed or empty response still posts an empty list or null, so
 * observers are always told.
 */
package app.news

import api.model.ApiResponse
import api.model.InfoWrapper as NewsInfoResponse
import app.billing2.AppUtils
import app.billing2.DeleteEntityCoroutine
import app.util2.HistoryRecorder
import com.tools.web.hi.browser.ui.news.NewsMidVM
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class NewsMidCollector(
    private val vm: NewsMidVM,
    private val mode: Int
) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        when (mode) {
            0 -> {
                val listData: MutableList<NewsItemData> = if (
                    value.code == 0
                    && value.data != null
                ) {
                    val newsList = (value.data as HistoryResponse?)?.objects
                        ?.filter { !HistoryRecorder.isRecorded(it.newsId) } ?: emptyList()
                    HistoryRecorder.record(newsList)
                    val items = newsList
                        .map {
                            NewsItemData(7, it)
                        }
                        .toMutableList()
                    items.size
                    vm.token = (value.data!! as HistoryResponse).token ?: ""
                    items
                }else{
                    arrayListOf()
                }
                vm.errorData.postValue(listData)
            }
            else -> {
                val news = if (
                    value.code == 0
                    && value.data != null
                ) {
                    (value.data!! as NewsInfoResponse).info
                }else{
                    null
                }
                // A found news is also handed to DeleteEntityCoroutine, launched in
                // AppUtils.applicationScope rather than in the collecting coroutine.
                news?.let {
                    @Suppress("UNCHECKED_CAST")
                    AppUtils.applicationScope.launch(block = DeleteEntityCoroutine(it, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                }
                vm.refreshData.postValue(news)
            }
        }
    }
}
