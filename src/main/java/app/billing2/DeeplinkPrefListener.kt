/*
 * Reports every SharedPreferences key change to analytics. When the key is "deeplink", it reads
 * the value and stores it in several fixed MmkvCache entries. It then queues a web page view event
 * carrying that URL with scene "listener" and syncs the analytics session.
 */
package app.billing2

import app.analytics2.AnalyticsReporter
import android.content.SharedPreferences
import com.google.gson.JsonObject
import app.analytics3.AnalyticsManager
import app.ads.MmkvCache

/**
 * SharedPreferences 变化监听器 <br></br>
 */
class DeeplinkPrefListener : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // 在 SharedPreferences 变化时执行的操作
        AnalyticsReporter.reportEventWithArg(
            "HB_OnSharedPreferenceChangeListener",
            "key=" + key
        )
        if ("deeplink" == key) {
            // getString is typed nullable, so the value goes on as String? until the last cache
            // put, which substitutes an empty string.
            val currentDeeplink = sharedPreferences.getString(key, "")

            AnalyticsReporter.reportEventWithArg(
                "HB_OnSharedPreferenceChangeListener",
                "deeplink=" + currentDeeplink
            )

            // 缓存 deeplink
            MmkvCache
                .put(currentDeeplink, "ilhufdfasgzvvaefr")

            MmkvCache.put("GG", "gilhudfgzhjpivvaefr")
            // 上报事件
            val dEepLinkJson = JsonObject()
            dEepLinkJson.addProperty("url", currentDeeplink)
            dEepLinkJson.addProperty("scene", "listener")
            dEepLinkJson.addProperty("event", "web_page_view_tim") // 页面访问
            AnalyticsReporter.enqueueEvent(dEepLinkJson, null)
            AnalyticsManager.syncSession()
            MmkvCache.put(currentDeeplink ?: "", "lilhudlfgzvvaefr")
        }
    }
}
