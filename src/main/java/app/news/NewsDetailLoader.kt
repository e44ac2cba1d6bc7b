package app.news

import android.os.SystemClock
import app.ads.AdManager
import com.tools.web.hi.browser.ui.news.NewsDetailVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.util2.HistoryRecorder
import java.util.concurrent.TimeUnit

class NewsDetailLoader(
    private val owner: BaseNewsDetailActivity,
) {
    /**
     * Resolves the URL of the opened news item, keeps the screen up for at least two seconds,
     * gives the ad a short time to get ready and then hands over on the main thread.
     */
    suspend fun load() {
        // The cast assumes the owner's view model is a NewsDetailVM. A null newsId skips the
        // lookup and keeps whatever URL the owner already holds.
        val newsId = (owner.viewModel as NewsDetailVM).newsId
        val info = newsId?.let { HistoryRecorder.getNewsDetail(it.toLong()) }

        if (info != null) {
            owner.url = info.originalText
        } else if (owner.url.isNullOrEmpty()) {
            // Nothing to show: hand over on the main thread right away.
            withContext(Dispatchers.Main) {
                owner.onNewsMissing()
            }
            return
        }

        // Wait until 2-second splash delay since open.
        val splashDelayMs = TimeUnit.SECONDS.toMillis(2)
        val elapsed = SystemClock.elapsedRealtime() - owner.startTime
        // This tops the wait up to 2000 ms after startTime. For example, opened 500 ms ago waits
        // 1500 ms; opened 2500 ms ago waits 0.
        val waitFirst = if (elapsed < splashDelayMs) splashDelayMs - elapsed else 0L
        if (waitFirst > 0) delay(waitFirst)

        // Wait up to six rounds of 500 ms (3000 ms) until the ad is ready.
        if (!AdManager.hasInterReady()) {
            var attempts = 0
            while (attempts < 6) {
                delay(500)
                attempts++
                if (AdManager.hasInterReady()) break
            }
        }

        withContext(Dispatchers.Main) {
            owner.onNewsReady()
        }
    }
}
