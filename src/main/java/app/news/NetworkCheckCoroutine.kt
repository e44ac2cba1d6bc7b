/*
 * After a one-second delay, stores on the fragment whether the internet is reachable. When it is,
 * the code calls the view model's reloadIfChanged and then fetchData; otherwise it shows the
 * no-network state.
 */
package app.news

import app.analytics3.FcmNotificationParams.Companion.isInternetAvailable
import com.tools.web.hi.browser.ui.news.NewsItemFragment
import com.tools.web.hi.browser.ui.news.NewsVM
import kotlinx.coroutines.delay

suspend fun NewsItemFragment.runNetworkCheck() {
    delay(1000)
    networkAvailable = isInternetAvailable(context)
    if (networkAvailable) {
        (viewModel as NewsVM).reloadIfChanged()
        fetchData()
    } else {
        showLoadState(LoadState.NO_NETWORK)
    }
}
