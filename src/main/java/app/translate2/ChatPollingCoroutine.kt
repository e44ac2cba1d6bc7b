/*
 * Refreshes at once unless the initial wait applies, and keeps looping until the passed scope
 * stops being active; cancelling the calling coroutine also ends it at the next delay.
 */
package app.translate2

import com.tools.web.hi.browser.ui.translate.LanguageSelectActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 满足条件时先延迟，然后在协程存活期间每 20 秒调用一次 updateBanner(false)。
 * @param scope 用于判断协程是否仍然活跃。
 * @param timer 首次延迟的毫秒数。
 */
suspend fun LanguageSelectActivity.ChatPollingCoroutine(scope: CoroutineScope, timer: Long) {
    if (timer > 0L && !bannerShown && bannerVisible) {
        delay(timer)
    }

    while (scope.isActive) {
        updateBanner(false)
        delay(20000L)



    }
}
