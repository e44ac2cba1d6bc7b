/*
 * Starts loading the icon cache on the application scope without waiting for it, then calls the
 * view model's prepare, which can therefore run before the cache is loaded.
 */
package app.home.tasks

import app.billing2.IconManager
import app.billing2.AppUtils.applicationScope
import com.tools.web.hi.browser.ui.home.MainActivity
import kotlinx.coroutines.launch

/**
 * MainActivity 启动初始化（协程）
 */
suspend fun mainStartupCoroutine(activity: MainActivity) {
    // 加载图标缓存到内存
    applicationScope.launch {
        IconManager.loadIconCache()
    }
    // 触发 prepare
    activity.viewModel.prepare()
}

object MainStartupCoroutine {
    suspend fun run(activity: MainActivity) = mainStartupCoroutine(activity)
}
