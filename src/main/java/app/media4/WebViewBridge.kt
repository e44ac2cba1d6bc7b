/*
 * JavaScript interface through which the page script reports page events, caches page data and
 * offers network responses. onReadPageCacheData stores data per host in pageResources, and
 * onPageChange on TikTok root or "/foryou" pages starts PageStateCoroutine over that host's
 * entries. shouldReadResponse decides for each response by host and path, and onReadResponse hands
 * the strings to MediaUrlHandler on the application scope. Seven callbacks have empty bodies.
 */
package app.media4

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.billing2.AppUtils
import app.media2.MediaUtils
import com.google.gson.Gson
import kotlinx.coroutines.launch
import net.branovo.XhrLocationModel
import com.google.gson.reflect.TypeToken
import urlfilter.shouldBlock

class WebViewBridge(private val view: WebView) {

    class PageChangeType: TypeToken<XhrLocationModel>()
    class PageDataType: TypeToken<XhrLocationModel>()

    /**
     * Maps host to (event name to resource text); a later write for the same host and event
     * replaces the earlier one.
     */
    private val pageResources = linkedMapOf<String, LinkedHashMap<String, String>>()

    @JavascriptInterface
    fun isDebug(): Boolean {
        return false
    }

    @JavascriptInterface
    fun windowLoaded(location: String) { }

    @JavascriptInterface
    fun domContentLoaded(location: String) { }

    @JavascriptInterface
    fun pushState(location: String) { }

    @JavascriptInterface
    fun replaceState(location: String) { }

    @JavascriptInterface
    fun popState(location: String) { }

    @JavascriptInterface
    fun hashChange(location: String) { }

    @JavascriptInterface
    fun readyStateChange(readyState: String, location: String) { }

    @JavascriptInterface
    fun onPageChange(event: String, location: String) {
        val locationResource = Gson().fromJson(location, PageChangeType())

        val host = locationResource.host
        val pathname = locationResource.pathname

        // Creating the entry here lets PageStateCoroutine read the map that later
        // onReadPageCacheData calls fill.
        val dataResources = pageResources.getOrPut(host) { linkedMapOf() }

        when {
            host.contains("tiktok.com") -> {
                // Only "complete" and "pushState" on these paths start a run; other TikTok pages
                // and events do nothing.
                if (pathname == "/" || pathname.contains("/foryou")) {
                    when (event) {
                        "complete", "pushState" -> {
                            AppUtils.applicationScope.launch {
                                PageStateCoroutine.run(
                                    event,
                                    dataResources,
                                    locationResource
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun onReadPageCacheData(event: String, location: String, resource: String) {
        val locationResource = Gson().fromJson(location, PageDataType())

        val resources = pageResources.getOrPut(locationResource.host) { linkedMapOf() }
        // Locks the inner map, as PageStateCoroutine does when it reads it.
        synchronized(resources) { resources[event] = resource }
    }

    @JavascriptInterface
    fun shouldReadResponse(
        reqUrl: String,
        resUrl: String,
        resource: String
    ): Boolean {
        val windowUri = Uri.parse(reqUrl)
        val resourceUri = Uri.parse(resUrl)

        val host = resourceUri.host
        val pathname = resourceUri.path

        // A TikTok endpoint, an Instagram allowed path or the Veoh getVideo URL below is read only
        // when this is false.
        val shouldBlock = resUrl.shouldBlock()

        // Host and path come from resUrl, while the GraphQL operation name below comes from
        // reqUrl.
        if (host != null && pathname != null && host.contains("tiktok.com")) {
            if (Preloader.endpoints.any { pathname.contains(it) }){
                return !shouldBlock
            }
        }

        if (host != null && host.contains("instagram.com") && pathname != null) {
            if (MediaUtils.allowedPaths.any { pathname.contains(it) }){
                return !shouldBlock
            }
        }

        // This is a substring test on the whole URL, so matching text in the query also qualifies.
        if (resUrl.contains("https://www.veoh.com/watch/getVideo")) {
            return !shouldBlock
        }

        when {
            // Past those checks, only Twitter hosts with a GraphQL path can be read; anything else
            // returns false.
            host != null -> {
                when {
                    TweetParser.TWITTER_HOSTS.any { host.contains(it) } && pathname != null -> {
                        when {
                            TweetParser.GRAPHQL_PATHS.any { pathname.contains(it) } -> {
                                // The GraphQL operation name is the last segment of the request URL
                                val request = windowUri.lastPathSegment
                                // Example: a reqUrl ending in /TweetDetail returns true, one
                                // ending in /Likes returns false, and a null last segment returns
                                // false.
                                val allowed = listOf("TweetResultByRestId", "TweetDetail", "UserTweets", "HomeTimeline", "ImmersiveMedia")
                                return request in allowed
                            }
                            else -> return false
                        }
                    }
                    else -> return false
                }
            }
            else -> return false
        }
    }

    @JavascriptInterface
    fun onReadResponse(
        reqUrl: String,
        resUrl: String,
        resource: String
    ) {
        // launch returns at once; MediaUrlHandler runs with the three strings inside the
        // coroutine.
        AppUtils.applicationScope.launch {
            MediaUrlHandler(reqUrl, resUrl, resource)
        }
    }
}
