/*
 * Holds state for the news mid page: LiveData for list, refresh, load-more and error results, plus
 * newsId, retryCount and a page token. loadPage and requestNews launch NewsMidLoadTask on IO.
 * fetchNewsDetail posts null without an id and otherwise launches loadNewsAd. reloadNews records
 * history, then runs MidNewsLoader. Automatic loads count toward retryCount, and canRetry allows
 * them while it stays below 3.
 */
package com.tools.web.hi.browser.ui.news

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.tools.web.hi.browser.ui.base.BaseViewModel

import app.news.MidNewsLoader
import app.news.NewsMidLoadTask
import app.news.loadNewsAd
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers
import app.util2.HistoryRecorder

import xl.CoroutineLauncher

/**
 * 新闻中间页 ViewModel
 */
class NewsMidVM : BaseViewModel() {

    // ========== 数据 ==========
    val listData = MutableLiveData<Any?>()
    val refreshData = MutableLiveData<Any?>()
    val loadMoreData = MutableLiveData<Any?>()
    val errorData = MutableLiveData<Any?>()

    // ========== 状态 ==========
    var newsId: Long? = null
    var retryCount = 0
    var token: String? = null

    // ========== 操作方法 ==========

    fun loadPage(pageToken: String?, auto: Boolean) {
        // Only automatic loads count. After three of them retryCount is 3 and canRetry is false
        // until resetRetryCount.
        if (auto) retryCount++
        if (pageToken == null) {
            // A null token resets the stored token to ""; a non-null token is not stored here.
            token = ""
        }
        scope.launch(Dispatchers.IO) { NewsMidLoadTask(this@NewsMidVM).run() }
    }

    /** Loads a page of the list under the name the mid page's handlers use (a null token starts it over). */
    fun requestNews(pageToken: String?, auto: Boolean) = loadPage(pageToken, auto)

    fun resetRetryCount() {
        retryCount = 0
    }

    fun fetchNewsDetail() {
        if (newsId == null) {
            // postValue delivers null on the main thread without starting any load.
            refreshData.postValue(null)
            return
        }
        scope.launch(Dispatchers.IO) { loadNewsAd() }
    }

    fun reloadNews() {
        // History is recorded only when newsId is set; the loader runs either way.
        newsId?.let { HistoryRecorder.record(it) }
        CoroutineLauncher.launch(scope, Dispatchers.IO, block = MidNewsLoader(this, null))
    }

    fun canRetry(): Boolean = retryCount < 3

    // ========== 生命周期 ==========

    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
