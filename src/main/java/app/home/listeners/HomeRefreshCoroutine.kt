/*
 * Asks HomeFragment to show an ad every 20 seconds while the scope is active, stopping as soon as
 * the fragment is hidden.
 */
package app.home.listeners

import com.tools.web.hi.browser.ui.home.tabs.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun runHomeRefresh(scope: CoroutineScope, adInterval: Long, fragment: HomeFragment) {
    // 首次执行前先等待一个间隔
    if(adInterval > 0) {
        // The first wait happens only for a positive interval, no pending reload and a ready ad;
        // otherwise the first showAd runs at once.
        if (!fragment.needReload && fragment.adReady) delay(adInterval)
    }
    while (scope.isActive) {
        if (fragment.isHidden) break  // 如果 Fragment 不可见，直接退出定时任务
        fragment.showAd(false, false)
        delay(20000)
    }
}
