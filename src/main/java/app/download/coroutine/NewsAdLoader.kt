package app.download.coroutine

import app.ads.AdManager
import app.ads2.AdStateListener
import com.tools.web.hi.browser.ui.home.tabs.vm.NewsAdVM
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the native ad of a news list's ad row (its placement) on the main thread: a ready ad is
 * put in the row at once; otherwise one is requested and put in when it is ready, and a failed
 * request turns the row's loading state off.
 */
class NewsAdLoader(private val vm: NewsAdVM, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        withContext(Dispatchers.Main) {
            showAd()
        }
    }

    private fun showAd() {
        val scene = vm.placementId.value ?: return
        val ad = AdManager.loadNativeAd(scene, rowsListener)
        // The row waits for the load that was started (none starts for a VIP or past today's allowance).
        if (ad == null && AdManager.canShowAdToday()) waiting.add(this)
        if (ad != null) {
            vm.selectedAd.value = ad
            if (!vm.ads.contains(ad)) vm.ads.add(ad)
        }
    }

    companion object {
        /**
         * The rows still waiting for an ad. The placement keeps one listener, so one listener serves every row
         * waiting (each row's own listener would replace the one before, and only the last row got its ad).
         */
        private val waiting = ArrayList<NewsAdLoader>()

        private fun drain() = waiting.toList().also { waiting.clear() }

        private val rowsListener = object : AdStateListener {
            override fun onAdReady() = drain().forEach { it.showAd() }

            override fun onAdError() = drain().forEach { it.vm.loading.value = false }

            override fun onAdShow() {}
        }
    }
}
