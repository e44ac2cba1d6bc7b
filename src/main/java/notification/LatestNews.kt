package notification

import api.model.HttpSupport
import api.model.NewsFilterRequest
import app.core2.News
import app.notification2.NotificationHelper

/**
 * The newest news item for the home-screen widget (runWidgetRefresh): the first item of a page
 * fetched from the server with the push notifications' request, nothing left out; the push cache
 * and its shown ids are not touched. Null when the request fails or brings no item. Blocking: call
 * it off the main thread.
 */
fun NotificationHelper.loadLatestNews(): News? = try {
    val body = HttpSupport.client.fetchNews(NewsFilterRequest(ArrayList(), 2)).execute().body()
    if (body == null || body.code != 0) null else body.data?.objects?.firstOrNull()
} catch (e: Exception) {
    e.printStackTrace()
    null
}
