/*
 * Hosts the web store screen. It inflates the store layout, gets a WebStoreVM scoped to the
 * activity, and in initData wires status bar styling, two position observers and the span provider
 * into that view model. initView starts category loading only while the network flag is true. A
 * normal close goes through a back ad first, and closePage and finishWithoutAd finish at once.
 */
package com.tools.web.hi.browser.ui.webstore

import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.anim.AnimBindings
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseActivity
import xl.CoroutineLauncher
import app.ui.binding.WebStoreBinding
import app.pdf.FunctionObserver
import app.webstore.WebStoreCallback
import store.WebStoreSpanProvider

class WebStoreActivity : BaseActivity() {

    companion object {

        fun createIntent(activity: Activity?): Intent {
            return Intent(activity, WebStoreActivity::class.java)
        }

        /** Closes the store at once, without the back ad that finish() shows first. */
        @JvmStatic
        fun closePage(activity: WebStoreActivity) = activity.finishWithoutAd()
    }

    /** Finishes the activity, skipping the back ad of finish(). */
    fun finishWithoutAd() = super.finish()

    override fun createBinding(): ViewDataBinding {
        return DataBindingUtil.inflate<WebStoreBinding>(layoutInflater, R.layout.activity_webstore, null, false)
    }

    override fun createViewModel(): BaseViewModel {
        // ViewModelProvider keyed on this activity returns the same WebStoreVM across
        // configuration changes, so its state outlives a rotation.
        return ViewModelProvider(this@WebStoreActivity).get(WebStoreVM::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsReporter.reportOnce("HB_webstore_enter", null)
        SystemBars.drawBehindStatusBar(this@WebStoreActivity, getColor(R.color.title_bar_background))
        setLightStatusBar(!CoroutineLauncher.isNightMode())
        // The !! throws if the binding has not been created yet.
        val b: WebStoreBinding = binding!! as WebStoreBinding
        val statusBarHeight = SystemBars.statusBarHeight()
        // Top padding equal to the status bar height keeps content from sitting under the bar,
        // since the layout is drawn behind it.
        b.root.setPadding(0, statusBarHeight, 0, 0)
        (viewModel as WebStoreVM).selectedPositionState.observe(this@WebStoreActivity, FunctionObserver(
            17, WebStoreCallback(this@WebStoreActivity, 1)))
        (viewModel as WebStoreVM).previousPositionState.observe(this@WebStoreActivity, FunctionObserver(
            17, WebStoreCallback(this@WebStoreActivity, 2)))
        (binding!! as WebStoreBinding).refreshLayout.isEnabled = false
        (binding!! as WebStoreBinding).refreshLayout.setColorSchemeResources(R.color.page_background)
        (viewModel as WebStoreVM).spanSizeProvider = WebStoreSpanProvider(this@WebStoreActivity, 0)
    }

    override fun initView() {
        // networkConnectedState starts from NetworkUtils.isConnected() at view-model creation, and
        // the cast to Boolean throws if its value is null.
        if ((viewModel as WebStoreVM).networkConnectedState.value as Boolean) (viewModel as WebStoreVM).loadCategories()
    }

    // Shows the back ad first; the activity only closes once it is done.
    override fun finish() {
        AnimBindings.showAd(this, AdManager.loadAd(this@WebStoreActivity, "HB_Ad_WebStore_Back", null, true, false), false) {
            super.finish()
        }
    }
}
