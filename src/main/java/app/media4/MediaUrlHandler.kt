/*
 * Routes one captured response to a site-specific handler, chosen by the response host and path
 * and by the request's last path segment. Most branches start their loader on ApplicationScope, so
 * the caller returns without waiting; the instagram graphql branch calls xhrResourceParser
 * directly. Branches are tried in order, so the first matching host wins, and an unmatched
 * response is ignored.
 */
package app.media4

import android.net.Uri
import app.history.storage.DownloadManager
import app.media2.MediaUtils
import common.AppScope as ApplicationScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import net.branovo.XhrResourceModel
import app.media4.TweetParser as TwitterHandler

suspend fun MediaUrlHandler(requestUrl: String, responseUrl: String, resource: String) {
    val requestUri = Uri.parse(requestUrl)
    val responseUri = Uri.parse(responseUrl)

    val domain = responseUri.host
    val path = responseUri.path

    // A request whose last segment is detail goes to ItemInfoLoader even if the response path also
    // contains item_list.
    if (domain != null && path != null && domain.contains("tiktok.com")) {
        if (requestUri.lastPathSegment == "detail") {
            ApplicationScope.launch {
                ItemInfoLoader(resource)
            }
        }
        else if (path.contains("item_list")) {
            ApplicationScope.launch {
                ItemListHandler(resource)
            }
        }
    }
    else if (domain != null && domain.contains("instagram.com") && path != null
        && MediaUtils.allowedPaths.any { path.contains(it) }
    ) {
        // Instagram paths must first match an allowedPaths entry; a matching path under neither
        // prefix launches nothing.
        if (path.startsWith("/graphql/query")) {
            MediaUtils.xhrResourceParser.handleRequest(requestUrl, resource)
        }
        else if (path.startsWith("/api/v1/media")) {
            ApplicationScope.launch {
                MapTimelineLoader(resource)
            }
        }
    }
    else if (responseUrl.contains("https://www.veoh.com/watch/getVideo")) {
        // Remember the video title under the request path
        val resp = Gson().fromJson<XhrResourceModel<*>>(resource,
            DownloadUtils())
        // Only the body's video.title is kept, keyed by the location path; a missing title stores
        // null under that key.
        val obj = resp.response.body() as? Map<*, *>
        if (obj != null) {
            val key = resp.location.path()
            val title = (obj["video"] as? Map<*, *>)?.get("title") as? String
            DownloadManager.titles[key] = title
        }
    }
    else if (domain != null && TwitterHandler.TWITTER_HOSTS.any { domain.contains(it) }) {

        // Any other last segment, or a null one, launches nothing.
        when (requestUri.lastPathSegment) {
            "UserTweets" ->
                ApplicationScope.launch {
                    UserTimelineLoader(resource)
                }
            "TweetResultByRestId" ->
                ApplicationScope.launch {
                    TweetResultLoader(resource)
                }
            "ImmersiveMedia" ->
                ApplicationScope.launch {
                    ImmersiveMediaLoader(resource)
                }
            "HomeTimeline" ->
                ApplicationScope.launch {
                    HomeTimelineLoader(resource)
                }
            "TweetDetail" ->
                ApplicationScope.launch {
                    TweetDetailLoader(resource)
                }
        }

    }

}
