/*
 * Asks ShortTabFragment to load its banner every 20 seconds while the scope is active, stopping
 * once the fragment is hidden.
 */
package app.home.listeners

import com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun runShortRefresh(scope: CoroutineScope, adInterval: Long, fragment: ShortTabFragment) {
    // 首次执行前先等待一个间隔
    if(adInterval > 0) {
        // The first wait happens only for a positive interval when alwaysRefresh is off and a
        // banner is needed; otherwise loading starts at once.
        if (!fragment.alwaysRefresh && fragment.needsBanner) delay(adInterval)
    }
    while (scope.isActive) {
        if (fragment.isHidden) break  // 如果 Fragment 不可见，直接退出定时任务
        fragment.loadBanner(false)
        delay(20000)
    }
}
