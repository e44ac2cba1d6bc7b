package app.news

import api.model.ApiResponse
import api.model.InfoWrapper
import com.tools.web.hi.browser.ui.news.ToadyHistoryVM

/** On the main thread: the loaded today-in-history detail (null when none came) becomes historyData. */
class LifecycleCoroutineEnd(
    private val vm: ToadyHistoryVM,
    private val response: ApiResponse<InfoWrapper>?
) {
    fun run() {
        vm.getHistoryData().value = response?.data?.info
    }
}
