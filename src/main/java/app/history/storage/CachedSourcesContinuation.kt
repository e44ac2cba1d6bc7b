/*
 * Parses a JSON object into an untyped map and hands it to storeSources under the keyword, unless
 * SizeChooser.shouldSkip says the keyword is skipped.
 */
package app.history.storage

import app.size.SizeChooser
import app.webview.VideoWebViewClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.history.storage.DownloadManager as FindResultListener

suspend fun cacheSources(keyword: String, json: String) {
    val n = VideoWebViewClient.loadCount
    if (SizeChooser.shouldSkip(keyword)) {
        return
    }
    val map: Map<*, *>? = Gson().fromJson(json, TypeToken.get(Map::class.java))
    FindResultListener.storeSources(keyword, map)
}
