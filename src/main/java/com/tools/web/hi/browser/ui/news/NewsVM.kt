/*
 * Holds one news tab's state and starts its loads. The screen observes three LiveData fields, and
 * paging state sits in plain fields such as categoryId and keyword, the cursor handed to
 * newsLoadCoroutine. Every load here runs on Dispatchers.IO in getScope(), and the code it runs
 * receives this view model, so it can read these fields and post results back. startLoad keeps its
 * job in loadJob so later calls can reuse it.
 */
package com.tools.web.hi.browser.ui.news

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.news.LoadNewsCoroutine
import app.news.FetchNewsCoroutine
import app.news.newsLoadCoroutine
import app.download.coroutine.ResourceCloser
import app.util.DateFormats as DateFormatUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util2.HistoryRecorder
import app.billing2.AppUtils

class NewsVM : BaseViewModel() {
    /**
     * JvmName keeps each property getter from clashing on the JVM with the hand-written
     * getNewsData, getDateData and getLoadingData below.
     */
    @get:JvmName("getNewsDataProp") val newsData = MutableLiveData<Any>()
    @get:JvmName("getDateDataProp") val dateData = MutableLiveData<Any>()
    @get:JvmName("getLoadingDataProp") val loadingData = MutableLiveData<Any>()
    
    @get:JvmName("getCategoryIdProp") @set:JvmName("setCategoryIdProp") var categoryId: Long? = null
    private var keyword: String? = null
    private var newsId: Long? = null
    @get:JvmName("getTabIndexProp") @set:JvmName("setTabIndexProp") var tabIndex: Int? = null
    private var loading = false
    var loadJob: Job? = null

    /** The last page request failed (the list shows what it had). */
    var loadingError = false

    /**
     * The cached news of the tab (read ones left out) replace the list: posted to dateData as one
     * first page.
     */
    fun updateNews(list: List<app.core2.News>) {
        // Assigned with value, not postValue, so callers must be on the main thread.
        dateData.value = app.news.HistoryResponse(list).apply { hasMore = true }
    }
    
    fun getLoadingData(): MutableLiveData<Any> = loadingData
    fun getNewsData(): MutableLiveData<Any> = newsData
    fun getDateData(): MutableLiveData<Any> = dateData
    fun getKeyword(): String? = keyword
    fun getNewsId(): Long? = newsId
    fun getTabIndex(): Int? = tabIndex
    fun isLoading(): Boolean = loading

    
    fun getCategoryId(): Long? = categoryId

    
    fun setCategoryId(value: Long?) {
        categoryId = value
    }
    
    //直接的分类就是99999
    fun isAllCategory(): Boolean = categoryId == 99999L
    // An empty string marks that nothing more can be loaded; null means not loaded yet
    fun hasKeyword(): Boolean = keyword != ""

    
    fun setTabIndex(value: Int?) {
        tabIndex = value
    }

    
    fun setNewsId(value: Long?) {
        newsId = value
    }

    
    fun setKeyword(value: String?) {
        keyword = value
    }

    
    fun clearKeyword() {
        keyword = null
    }
    
    fun setLoading(value: Boolean) {
        loading = value
    }

    /**
     * Rewrites MM-dd as MM/dd, so "03-15" becomes "03/15". Null, empty input, or input the parser
     * maps to null comes back unchanged.
     */
    fun formatDate(date: String?): String? {
        if (date == null || date.isEmpty()) return date

        val targetDate = DateFormatUtils
            .getFormat("MM-dd").parse(date)
        if (targetDate == null) return date
        return DateFormatUtils.getFormat("MM/dd").format(targetDate)
    }
    
    fun startLoad(cache: Boolean = true): Job {
        //如果是为了其他情况刷新，需要使用缓存，防重入新的任务
        val job = loadJob
        // With cache true, a job that is running or done is returned as is, so repeated calls
        // share one fetch. For example, a second call while job A runs gets A back, and cache =
        // false starts job B and stores it.
        if (cache && job != null && (job.isActive || job.isCompleted)) {
            return job
        }

        val newJob = getScope().launch(Dispatchers.IO) { FetchNewsCoroutine(this@NewsVM).run() }
        loadJob = newJob
        return newJob
    }

    fun reloadIfChanged() {
        // Reloads only for the category HistoryRecorder points to. A categoryId of 5 against a
        // currentCategoryId of 7, or a null categoryId, launches nothing.
        val curr = HistoryRecorder.currentCategoryId
        val cid = categoryId
        if (cid == null) return
        if (cid != curr) return

        getScope().launch(
            Dispatchers.IO,
            block = { LoadNewsCoroutine(this@NewsVM).run() }
        )
    }
    
    fun load(isRefresh: Boolean = false) {
        if (isRefresh) {
            keyword = null
        }
        
        // The keyword is read once and passed by value, so the launched request keeps it. A
        // refresh has already cleared it above, so newsLoadCoroutine starts from null.
        val current = keyword
        if (current != null && current.isEmpty()) return
        
        getScope().launch(
            Dispatchers.IO,
            block = { newsLoadCoroutine(current, isRefresh) }
        )
    }

    fun loadWithContext(ct: Context?) {
        // The job is cancelled when the view model closes, and each call registers one more
        // closeable.
        val job = getScope().launch(Dispatchers.IO) { app.news.loadNewsTabs(this@NewsVM) }

        addCloseable {
            job.cancel(null)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    companion object {
        /** Cancels the job a holder keeps (ResourceCloser's other kind, run as the view model is cleared). */
        @JvmStatic
        fun cancelJobHolder(holder: kotlin.jvm.internal.Ref.ObjectRef<*>) {
            (holder.element as? Job)?.cancel(null)
        }
    }
}
