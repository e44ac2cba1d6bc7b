/*
 * Saves the current user id in a LongRef and cancels any running sync job. It then requests user
 * info with an empty JSON body, passes the flow through TransformFlow with that ref, runs it on
 * the IO dispatcher, prints any error and hands the results to EventCollector in mode 2 with the
 * view model and activity.
 */
package app.login

import androidx.fragment.app.FragmentActivity
import app.sync2.BrowserSyncManager
import app.billing2.SessionManager
import api.model.HttpSupport
import app.sync.EventCollector
import kotlin.jvm.internal.Ref.LongRef as TimeHolder
import app.transform.TransformFlow
import support.util.InternalUtils
import com.tools.web.hi.browser.ui.account.LoginVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch

suspend fun loginCheckCoroutine(
    thisShared: LoginVM,
    host: FragmentActivity,
) {
    val timeHolder = TimeHolder()
    timeHolder.element = SessionManager.getUserId()
    // This cancels the same job that LoginActionRunnable stores when it starts a sync.
    BrowserSyncManager.account?.cancel(null)
    val userInfoFlow =
        HttpSupport.client.getUserInfo(
            HttpSupport.emptyJsonBody
        )
    InternalUtils.checkedFlowContext(TransformFlow(userInfoFlow, timeHolder, 1), Dispatchers.IO)
        .catch { it.printStackTrace() }
        .collect(EventCollector(2, thisShared, host))
}
