package fetch

import app.billing2.AppUtils
import com.tools.web.hi.browser.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Tells the user there is no network connection (run on the main thread). */
class OfflineNotice(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppUtils.showAppToastRes(R.string.no_network_connection)
    }
}
