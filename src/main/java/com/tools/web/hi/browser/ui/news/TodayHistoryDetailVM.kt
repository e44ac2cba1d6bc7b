/*
 * Holds the state of a single today-in-history entry's detail screen. loadDetail and loadByDate
 * launch their work on the main dispatcher in AppUtils.applicationScope. They pass this view model
 * along so the loads can reach its fields. detailState starts false and can be replaced whole by
 * setDetailState. formatDate rewrites MM-dd dates as MM/dd.
 */
package com.tools.web.hi.browser.ui.news

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.news.TodayDetailFlagSetter
import app.news.TodayDetailLoadJob
import app.news.loadHistoryDetail
import app.util.DateFormats as DateFormatUtils
import app.common.bind.NullableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.billing2.AppUtils

class TodayHistoryDetailVM : BaseViewModel() {
    
    private val stateData = MutableLiveData<Any>()
    private val historyData = MutableLiveData<Any>()
    var selectedIndex = 0
    private var detailState = NullableLiveData<Boolean>(false)
    
    override fun onResume(owner: LifecycleOwner) {
    }
    fun getStateData(): MutableLiveData<Any> = historyData

    
    fun getDetailState(): NullableLiveData<Boolean> = detailState
    
    fun getHistoryData(): MutableLiveData<Any> = stateData

    /** A load of the day's list starts (true) or ends (false): the page's loading flag. */
    fun checkState(loading: Boolean) {
        detailState.value = loading
    }

    fun loadDetail(newsId: Long) {
        // The detail (today/detail) first; it then loads that day's list by its date index.
        AppUtils.applicationScope.launch(Dispatchers.Main) { loadHistoryDetail(newsId, this@TodayHistoryDetailVM) }
    }

    fun loadByDate(dateIndex: Long) {
        // Takes a date index rather than a news id, and runs on the main dispatcher like
        // loadDetail.
        AppUtils.applicationScope.launch(Dispatchers.Main) { TodayDetailLoadJob(dateIndex, this@TodayHistoryDetailVM).run() }
    }

    /**
     * "07-04" becomes "07/04". Null, empty, or input the parser maps to null is returned as it
     * came.
     */
    fun formatDate(date: String?): String? {
        if (date == null || date.isEmpty()) return date

        val targetDate = DateFormatUtils
            .getFormat("MM-dd").parse(date)
        if (targetDate == null) return date
        return DateFormatUtils.getFormat("MM/dd").format(targetDate)
    }
    
    /**
     * Swaps the object, so anything observing the previous one no longer sees this view model's
     * changes.
     */
    fun setDetailState(value: NullableLiveData<Boolean>) {
        detailState = value
    }

    /**
     * Runs TodayDetailFlagSetter on the main dispatcher with this view model and state, which is
     * null by default.
     */
    private suspend fun updateState(state: Boolean? = null): Boolean =
        withContext(Dispatchers.Main, TodayDetailFlagSetter(this, state, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)
    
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
}
