/*
 * Holds the pay screens' state: a paid flag, two LiveData lists of goods items and a LiveData
 * offer flag. loadStatus and loadOffer each launch a job on the IO dispatcher inside
 * viewModelScope, handing it this view model, so the job is cancelled when the view model is
 * cleared. Screens observe the LiveData through the explicit getters.
 */
package com.tools.web.hi.browser.ui.pay

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.insert.GoodsLoadFallbackJob
import app.insert.GoodsLoadJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import api.model.GoodsItem

class PayViewModel : BaseViewModel() {

    private var paid = false

    fun getPaid(): Boolean {
        return paid
    }

    fun setPaid(paid: Boolean) {
        this.paid = paid
    }

    /**
     * The JvmName on the property getter keeps its JVM name from clashing with the explicit
     * getStatusData() below; the same holds for priceData and offerData.
     */
    @get:JvmName("getStatusDataProp") val statusData = MutableLiveData<List<GoodsItem?>>()
    fun getStatusData(): MutableLiveData<List<GoodsItem?>> {
        return statusData
    }

    fun loadStatus() {
        // Each call starts a fresh job, and nothing here stops two from running at once.
        viewModelScope.launch(Dispatchers.IO) { GoodsLoadJob(this@PayViewModel).run() }
    }

    @get:JvmName("getPriceDataProp") val priceData = MutableLiveData<List<GoodsItem?>>()

    fun getPriceData(): MutableLiveData<List<GoodsItem?>> {
        return priceData
    }

    @get:JvmName("getOfferDataProp") val offerData = MutableLiveData<Boolean>()

    fun getOfferData(): MutableLiveData<Boolean> {
        return offerData
    }

    fun loadOffer() {
        viewModelScope.launch(
            Dispatchers.IO
        ) { GoodsLoadFallbackJob(this@PayViewModel).run() }
    }

    /**
     * The view model takes no action on any lifecycle event.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
