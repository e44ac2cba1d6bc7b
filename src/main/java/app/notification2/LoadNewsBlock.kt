package app.notification2

import api.model.HttpSupport
import api.model.NewsFilterRequest
import app.ads.MmkvCache
import app.core2.News
import app.json.GsonProvider
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar
import kotlin.coroutines.Continuation

/**
 * Loads the news item for the next push notification (NotificationHelper.showNotificationSuspend
 * runs it on the IO dispatcher): the next item of the cached page, else the first item of a page
 * fetched from the server, leaving out the items already shown today. The rest of a fetched page is
 * cached for later notifications. A new day forgets the shown ids and the cached page. Null when
 * neither the cache nor the server gives an item.
 */
class LoadNewsBlock(private val completion: Continuation<Any?>?) :
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = load()

    private fun load(): News? {
        return try {
            val today = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
            if (MmkvCache.getInt("zxcvsdf", 0) != today) {
                NotificationHelper2.shownIds.clear()
                MmkvCache.remove("aweqwe")
                MmkvCache.remove("xbfdgsvcbn")
                MmkvCache.put(today, "zxcvsdf")
            }
            NotificationHelper2.takeCachedItem() ?: fetchFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun fetchFirst(): News? {
        val shownIds = NotificationHelper2.shownIds
        val body = HttpSupport.client.fetchNews(NewsFilterRequest(ArrayList(shownIds), 2)).execute().body()
        if (body == null || body.code != 0) return null
        val fetched = body.data?.objects ?: return null
        val first = fetched.firstOrNull() ?: return null
        shownIds.add(first.newsId)
        MmkvCache.put(GsonProvider.get().toJson(shownIds), "aweqwe")
        MmkvCache.put(GsonProvider.get().toJson(fetched.subList(1, fetched.size)), "xbfdgsvcbn")
        MmkvCache.put(System.currentTimeMillis(), "zbsrgsg")
        return first
    }
}
