/*
 * Holds the state of the today-in-history list screen. The screen reads its LiveData through the
 * getters, and setDetailState or setListState can swap in other objects. loadHistory and refresh
 * launch job classes on the main dispatcher in AppUtils.applicationScope rather than this view
 * model's scope. They hand those jobs this view model so they can fill its LiveData. updateState
 * runs TodayHistoryFlagSetter on the main dispatcher and returns its Boolean.
 */
package com.tools.web.hi.browser.ui.news

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.news.HistoryDelayJob
import app.news.HistoryLoadJob
import app.news.TodayHistoryFlagSetter
import app.util.DateFormats as DateFormatUtils
import app.common.bind.NullableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.billing2.AppUtils

class ToadyHistoryVM : BaseViewModel() {
    
    private val historyData = MutableLiveData<Any>()
    /**
     * JvmName avoids a JVM clash with the getStateData and getRefreshData functions.
     */
    @get:JvmName("getStateDataProp") val stateData = MutableLiveData<List<Any>>()
    var selectedIndex = 0
    /**
     * Starts false. isLoadBlocked is true only for a value of true, so both false and null let
     * loads run.
     */
    private var detailState = NullableLiveData<Boolean>(false)
    private var listState = NullableLiveData<Any>()
    var selectedDate: String? = null
    @get:JvmName("getRefreshDataProp") val refreshData = MutableLiveData<Any>()

    /** The first page is loading (the screen shows its loading state meanwhile). */
    val initialLoading = MutableLiveData(false)

    /** A page load is running (detailState is set for its duration), so another one waits. */
    fun isLoadBlocked(): Boolean = detailState.value == true
    
    override fun onResume(owner: LifecycleOwner) {
    }
    fun getRefreshData(): MutableLiveData<Any> = refreshData

    
    fun getStateData(): MutableLiveData<List<Any>> = stateData
    
    fun getDetailState(): NullableLiveData<Boolean> = detailState
    
    fun getHistoryData(): MutableLiveData<Any> = historyData
    
    fun getListState(): NullableLiveData<Any> = listState
    
    fun loadHistory(newsId: Long) {
        AppUtils.applicationScope.launch(Dispatchers.Main) { HistoryDelayJob(newsId, this@ToadyHistoryVM).run() }
    }

    
    fun refresh() {
        AppUtils.applicationScope.launch(Dispatchers.Main) { HistoryLoadJob(this@ToadyHistoryVM).run() }
    }

    
    /**
     * Same MM-dd to MM/dd rewrite as in NewsVM, so "12-31" becomes "12/31".
     */
    fun formatDate(date: String?): String? {
        if (date == null || date.isEmpty()) return date

        val targetDate = DateFormatUtils
            .getFormat("MM-dd").parse(date)
        if (targetDate == null) return date
        return DateFormatUtils.getFormat("MM/dd").format(targetDate)
    }
    
    /**
     * Replaces the object itself. Observers already on the old NullableLiveData keep watching it,
     * so the screen has to observe the new one after a swap.
     */
    fun setDetailState(value: NullableLiveData<Boolean>) {
        detailState = value
    }

    /**
     * state defaults to null and is passed to TodayHistoryFlagSetter together with this view
     * model.
     */
    suspend fun updateState(state: Boolean? = null): Boolean =
        withContext(Dispatchers.Main, TodayHistoryFlagSetter(this, state, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)
    
    override fun onDestroy(owner: LifecycleOwner) {
    }
    
    override fun onCreate(owner: LifecycleOwner) {
    }
    
    override fun onStart(owner: LifecycleOwner) {
    }
    
    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }
    
    fun setListState(value: NullableLiveData<Any>) {
        listState = value
    }
}
