package app.news

import api.model.HttpSupport
import api.model.TokenLargeRequest
import app.lanvinia.ErrorLogger
import com.tools.web.hi.browser.ui.news.NewsMidVM

class NewsMidLoadTask(private val vm: NewsMidVM) {
    suspend fun run() {
        try {
            val request = TokenLargeRequest()
            // The token is set only when it is non-empty.
            if (vm.token.isNullOrEmpty().not()) {
                request.token = vm.token
            }
            so.j_2(
                vp.e_2.j(HttpSupport.client.fetchNews(request), kotlinx.coroutines.Dispatchers.IO),
                FetchNewsCoroutine(vm, null, 0)
            )
                .b(BaseAdLoader2(vm, 0))
        } catch (e: Throwable) {
            // Any failure is logged, then an empty list is posted to errorData.
            ErrorLogger.log(e)
            vm.errorData.l(ArrayList())
        }
    }
}
