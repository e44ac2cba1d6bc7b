/*
 * Waits one second, stores the connectivity result on the activity, then either fetches the detail
 * or shows the NO_NETWORK error.
 */
package app.news

import app.analytics3.FcmNotificationParams.Companion.isInternetAvailable
import kotlinx.coroutines.delay

/**
 * 网络检测协程 - 检查网络连接并决定后续操作
 */
class NetworkCheckCoroutine2(private val owner: BaseNewsDetailActivity) {
    suspend fun run() {
        // 延迟一下
        delay(1000)

        // 检查网络
        owner.isOnline = isInternetAvailable(owner)
        if (owner.isOnline) {
            owner.fetchDetail()
        } else {
            owner.showError(NetworkError.NO_NETWORK)
        }
    }
}
