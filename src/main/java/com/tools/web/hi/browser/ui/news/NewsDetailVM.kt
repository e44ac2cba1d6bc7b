package com.tools.web.hi.browser.ui.news

import androidx.lifecycle.LifecycleOwner
import api.model.HttpSupport
import api.model.NewsIdRequest
import kotlinx.coroutines.CoroutineScope

import com.tools.web.hi.browser.ui.base.BaseViewModel

class NewsDetailVM : BaseViewModel() {

    /**
     * Null until a caller assigns it; the lifecycle callbacks below do nothing.
     */
    var newsId: Long? = null

    /** What the article page shows of a news item. */
    class Article(val id: Long, val title: String?, val image: String?, val content: String?)

    /**
     * The article [newsId] from the server (news/detail), or null when there is no id or the
     * request fails (the page then shows its no-network panel).
     */
    suspend fun loadData(scope: CoroutineScope): Article? {
        val id = newsId ?: return null
        if (id == -1L) return null
        val news = try {
            HttpSupport.newsApi().getNewsDetail(NewsIdRequest(id)).data?.info
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return null
        return Article(news.newsId, news.newsHeading, news.imagePath, news.content)
    }

    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
