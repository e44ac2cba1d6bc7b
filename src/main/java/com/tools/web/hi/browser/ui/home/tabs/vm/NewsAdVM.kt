/*
 * Holds the observable state of one native ad row in a news pager: loading, error, ad count,
 * placement name, layout and the chosen ad, with its loader started on construction. Its ads list
 * is the companion list shared by every instance, which HomeVM destroys and clears on ON_DESTROY.
 */
package com.tools.web.hi.browser.ui.home.tabs.vm

import app.ads.AbstractBidAd
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import xl.CoroutineLauncher
import app.download.coroutine.NewsAdLoader
import app.download.coroutine.NewsAdToggleHandler
import app.billing2.AppUtils

@StabilityInferred(parameters = 0)
class NewsAdVM(var pager: HeadPagerItemVM) : BaseViewModel() {
    val loading = NullableLiveData(false)
    /**
     * Starts null rather than false, so "no result yet" is told apart from "no error".
     */
    val error = NullableLiveData(null as Boolean?)
    val adCount = NullableLiveData(0)
    val placementId = NullableLiveData("HB_Ad_News_List_Native")
    val layoutRes = NullableLiveData(R.layout.gm_native_ad_news_small)
    /**
     * The same list object as sharedAds, so a change through any instance is seen by all of them.
     */
    val ads = sharedAds
    val selectedAd = NullableLiveData<AbstractBidAd?>(null)
    val visible = NullableLiveData(true)
    val visibilityCallback: kotlin.jvm.functions.Function1<Boolean?, Unit> =
        NewsAdToggleHandler(this, 1)
    var lastLoadTime = 0L

    companion object {
        val sharedAds = ArrayList<AbstractBidAd>()
    }

    override fun onResume(owner: LifecycleOwner) { }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    init {
        val launcher = AppUtils.applicationScope
        // Launched on AppUtils.applicationScope rather than this view model's own scope.
        CoroutineLauncher.launch(launcher, null, null, NewsAdLoader(this, null), 3)
    }
}
