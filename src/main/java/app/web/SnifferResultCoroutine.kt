package app.web

import app.bus.EventBus
import app.events.ResourceFoundEvent
import app.events.SnifferEvent
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The sniffer took new media for a page (a SnifferEvent that is not the end of a sniff): the
 * browser screen is told a resource was found on that page, so it shows its download state (and
 * the one-time download hint) when the page is the one open in the active tab.
 */
class SnifferResultCoroutine(private val event: SnifferEvent, private val activity: WebViewActivity) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            if (activity.isActivityDestroyed) return@withContext
            EventBus.get(ResourceFoundEvent::class.java.name).post(ResourceFoundEvent(event.url))
        }
    }
}
