/*
 * Maps engine keys to their icon, name resource and query prefix. It builds a search URL by
 * appending URL-encoded text to the prefix of the engine whose key is stored in MmkvCache. Any
 * stored key missing from the map falls back to Google, so URL building always gets an engine.
 */
package app.billing2

import com.tools.web.hi.browser.R
import app.ads.MmkvCache
import java.net.URLEncoder

/**
 * 搜索引擎映射表及搜索URL构建
 */
object SearchEngines {
    // 定义每个搜索引擎的配置信息
    val searchEngines: Map<String, SearchEngine> = mapOf(
        "GOOGLE" to SearchEngine("GOOGLE",
            R.mipmap.ic_launcher_google,
            R.string.google,
            "https://www.google.com/search?q="),
        "BING" to SearchEngine(
            "BING",
            R.mipmap.ic_launcher_bing,
            R.string.bing,
            "https://www.bing.com/search?q="
        ),
        "YAHOO" to SearchEngine(
            "YAHOO",
            R.mipmap.ic_launcher_yahoo,
            R.string.yahoo,
            "https://search.yahoo.com/yhs/search?p="
        ),
        "DUCKDUCKGO" to SearchEngine(
            "DUCKDUCKGO",
            R.mipmap.ic_launcher_duckduckgo,
            R.string.duckduckgo,
            "https://duckduckgo.com/?q="
        ),
        "YANDEX" to SearchEngine("YANDEX",
            R.mipmap.ic_launcher_yandex,
            R.string.yandex,
            "https://yandex.com/search/?text=")
    )

    /**
     * 构建完整的搜索URL
     * @param currentText 搜索词
     * @return 完整的搜索URL
     */
    fun buildSearchUrl(currentText: String): String {
        val searchEngine: SearchEngine = getCurrentSearchEngine()
        return searchEngine.url + URLEncoder.encode(currentText, "UTF-8")
    }

    /**
     * 获取当前选中的搜索引擎（默认为Google）
     * @return 当前搜索引擎对象
     */
    fun getCurrentSearchEngine(): SearchEngine {
        val engineName: String =
            MmkvCache.getString("KEY_CURRENT_SEARCH_ENGINE", "GOOGLE")
        // The !! depends on the GOOGLE entry staying in the map, since it also serves as the
        // fallback for unknown stored keys.
        return searchEngines[engineName] ?: searchEngines["GOOGLE"]!!
    }
}
