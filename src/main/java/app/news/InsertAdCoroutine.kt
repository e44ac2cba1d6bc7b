package app.news

import android.os.SystemClock
import android.view.View
import app.ads.AdManager
import ads.adapter.MultiCallback
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class InsertAdCoroutine(private val host: HistoryDetailActivity) {
    /* Waits until two seconds have passed since the page start, polls the interstitial up to six more times until ready, then shows it */
    suspend fun run() {
        val targetDelay = TimeUnit.SECONDS.toMillis(2)
        val elapsed = SystemClock.elapsedRealtime() - host.startTime
        // Only the rest of the two seconds is waited, so a page open for 1500 ms waits 500 ms more
        // and an older one waits nothing.
        if (elapsed < targetDelay) {
            delay(targetDelay - elapsed)
        }
        if (!AdManager.hasInterReady()) {
            for (attempt in 0 until 6) {
                delay(500)
                if (AdManager.hasInterReady()) break
            }
        }
        AdManager.showBannerAd(host, "Ad_News_Open_Insert", MultiCallback(host, 3))
        // The empty state is hidden after the show call, whatever the ad readiness turned out to
        // be.
        host.binding!!.emptyState.root.visibility = View.GONE
    }
}
