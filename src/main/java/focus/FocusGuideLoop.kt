/*
 * For the guide activity, each pass sleeps 20 seconds and then calls updateBanner(false); the
 * scope check runs only between passes.
 */
package focus

import com.tools.web.hi.browser.ui.focus.FocusGuideActivity
import image.ImageBindingAdapters
import xl.CoroutineLauncher

// 作用域存活期间每 20 秒刷新一次
suspend fun focusGuideLoop(scope: kotlinx.coroutines.CoroutineScope, activity: FocusGuideActivity) {
    while (ImageBindingAdapters.isActive(scope)) {
        CoroutineLauncher.delay(20000L)
        activity.updateBanner(false)
    }
}
