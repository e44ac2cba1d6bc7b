/*
 * Fetches the news feed for NewsMidVM and hands each emission to a NewsMidCollector. The view
 * model's token is sent only when it is non-empty. Any failure is logged and reported as an empty
 * list posted to errorData.
 */
package app.news

import api.model.HttpSupport
import api.model.TokenLargeRequest
import app.lanvinia.ErrorLogger
import com.tools.web.hi.browser.ui.news.NewsMidVM
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class NewsMidLoadTask(private val vm: NewsMidVM) {
    suspend fun run() {
        try {
            val request = TokenLargeRequest()
            if (vm.token.isNullOrEmpty().not()) {
                request.token = vm.token
            }
            // flowOn runs the upstream request on IO, and catch only sees upstream errors, so an
            // error thrown inside the collector reaches the outer try instead.
            HttpSupport.client.fetchNews(request).flowOn(kotlinx.coroutines.Dispatchers.IO)
                .catch { e -> ErrorLogger.log(e); vm.errorData.postValue(ArrayList<Any>()) }
                .collect(NewsMidCollector(vm, 0))
        } catch (e: Throwable) {
            ErrorLogger.log(e)
            vm.errorData.postValue(ArrayList<Any>())
        }
    }
}
