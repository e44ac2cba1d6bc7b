/*
 * Reads the cached history news, removes the items already recorded, and passes the rest to NewsVM
 * on the main thread.
 */
package app.news

import app.core2.News
import app.ads.MmkvCache
import com.tools.web.hi.browser.ui.news.NewsVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadNewsCoroutine(private val viewModel: NewsVM) {
    suspend fun run() {
        // runCatching swallows any failure, and the list then stays as it was.
        runCatching {
            // On tab 0, the cache read waits until the startLoad job has finished.
            if (viewModel.tabIndex == 0) viewModel.startLoad().join()

            val historyNews = MmkvCache.getGenericObject<ArrayList<News>>(
                "ikladijoijawebkuc",
                HistoryListTypeToken()
            )
                ?.filter {
                    !app.util2.HistoryRecorder.isRecorded(it.newsId)
                }

            // A missing cache entry gives an empty list, which is still passed to updateNews.
            val histories = historyNews ?: emptyList()

            withContext(Dispatchers.Main) {
                // 更新列表
                viewModel.updateNews(histories)
            }
        }
    }
}
