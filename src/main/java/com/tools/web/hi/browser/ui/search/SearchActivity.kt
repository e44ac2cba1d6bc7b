/*
 * Runs the address and search screen: start() passes the initial text in the KEY_INITIAL_TEXT
 * extra, and initView() hands it to SearchVM.startSearch. initData() then sets up the status bar,
 * the padding and the keyboard observer, and wires SearchVM's observed values and callback slots
 * to handler objects. submitSearch() saves the query to history only for a current-page search
 * outside private mode, then always closes the screen through SearchFinishCoroutine. A native ad
 * in flAdParent follows adVisible, which only updateAdVisibility() sets, and it is reloaded on
 * each resume.
 */
package com.tools.web.hi.browser.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import ep.ViewUtils
import app.billing.PayDialogHelper
import app.pdf.FunctionObserver
import app.common.bind.ActionAdapter
import app.common.bind.ValueActionAdapter
import app.ui.search.SaveSearchCoroutine
import app.ui.search.SearchActionHandler
import app.ui.search.SearchEditorActionListener
import app.ui.search.SearchFinishCoroutine
import app.ui.search.SearchFocusCoroutine
import app.ui.search.SearchFocusListener
import app.ui.search.SearchMenuAction
import app.ui.search.SearchScrollListener
import app.dialog.BaseActivity
import app.ui.binding.SearchBinding
import androidx.lifecycle.ViewModelProvider
import app.state.TabManager
import app.bookmark.DispatchListener
import app.analytics2.AnalyticsReporter
import app.ads.AdManager
import app.media3.AdEventHandler
import xl.CoroutineLauncher
import app.billing2.AppUtils

class SearchActivity : BaseActivity() {
    /**
     * The last non-null ad returned by AdManager.loadNative; when no new request is made, its
     * presence alone decides whether the ad container shows.
     */
    var nativeAd: app.ads.AbstractBidAd? = null
    /**
     * While false, loadAd() only hides the container, so no ad is requested until
     * updateAdVisibility(true) is called.
     */
    var adVisible = false
    /**
     * While true, the back key is swallowed and the screen stays open.
     */
    var backBlocked = false

    companion object {
        /** No special start mode. */
        const val FLAG_NONE = 0

        /** Opens the search screen with text (such as the current page's address) filled in. */
        @JvmStatic
        fun start(context: Context, text: String?) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("KEY_INITIAL_TEXT", text ?: "")
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as the application.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The !! throws NullPointerException if this runs before the binding has been created.
         */
        fun bindingOf(activity: SearchActivity) = activity.binding!! as SearchBinding
        fun viewModelOf(activity: SearchActivity) = activity.viewModel as SearchVM

        /**
         * For example, a current-page search for "cats" outside private mode saves "cats" and then
         * finishes; an empty query, or a search that is not for the current page, only finishes.
         */
        fun submitSearch(activity: SearchActivity, query: String, isCurrentPage: Boolean) {
            if (isCurrentPage) {
                if (!TabManager.isPrivateMode()) {
                    // History is only saved outside private mode
                    if (query.isNotEmpty()) {
                        // This runs on the application-wide scope rather than lifecycleScope, so
                        // the save is not cancelled when the screen closes right after.
                        CoroutineLauncher.launch(AppUtils.applicationScope, null, null, SaveSearchCoroutine(query, null), 3)
                    }
                } else {
                    val currentText = viewModelOf(activity).searchInput.value
                }
            } else {
                val currentText = viewModelOf(activity).searchInput.value
            }
            CoroutineLauncher.launch(activity.lifecycleScope, null, null, SearchFinishCoroutine(activity, null), 3)
        }

        /**
         * Showing starts a non-forced load only if the container is not already visible, which
         * avoids a second request; hiding keeps nativeAd for later.
         */
        fun updateAdVisibility(activity: SearchActivity, visible: Boolean) {
            activity.adVisible = visible
            if (visible) {
                if (bindingOf(activity).flAdParent.visibility != View.VISIBLE) {
                    activity.loadAd(false)
                }
            } else {
                bindingOf(activity).flAdParent.visibility = View.GONE
            }
        }
    }

    override fun createBinding(): SearchBinding =
        DataBindingUtil.inflate(layoutInflater, R.layout.activity_search, null, false)

    override fun createViewModel() = ViewModelProvider(this).get(SearchVM::class.java)

    override fun initView() {
        val initialText = intent.getStringExtra("KEY_INITIAL_TEXT")
        // A missing extra is treated as empty text, so startSearch does not load suggestions.
        viewModelOf(this).startSearch(this, initialText ?: "")
    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsReporter.reportOnce("HB_Brow_address_enter", null)
        setLightStatusBar(CoroutineLauncher.isNightMode().not())
        SystemBars.drawBehindStatusBar(this, getColor(R.color.colorAccent))

        val statusBarHeight = CoroutineLauncher.getStatusBarHeight()
        // The top padding equals the status bar height because the content is drawn behind the
        // status bar.
        bindingOf(this).root.setPadding(0, statusBarHeight, 0, 0)

        ViewUtils.observeKeyboard(window, DispatchListener(this, 9))

        bindingOf(this).searchInput.setOnEditorActionListener(SearchEditorActionListener(this))

        // SearchVM's click methods call these slots with ?., so taps do nothing until this wiring
        // has run.
        viewModelOf(this).callbacks.actionFive = ActionAdapter(SearchMenuAction(this, 2), 1)

        viewModelOf(this).suggestionCount.observe(this, FunctionObserver(1, SearchActionHandler(this, 2)))
        bindingOf(this).searchInput.onFocusChangeListener = SearchFocusListener()
        viewModelOf(this).suggestionIndex.observe(this, FunctionObserver(1, SearchActionHandler(this, 3)))
        viewModelOf(this).scrollPosition.observe(this, FunctionObserver(1, SearchActionHandler(this, 4)))
        bindingOf(this).resultList.addOnScrollListener(SearchScrollListener(this))

        viewModelOf(this).callbacks.actionTwo = ValueActionAdapter(1, SearchActionHandler(this, 5))
        viewModelOf(this).callbacks.actionOne = ValueActionAdapter(1, SearchActionHandler(this, 0))
        viewModelOf(this).callbacks.actionThree = ValueActionAdapter(1, SearchActionHandler(this, 1))
        viewModelOf(this).callbacks.actionFour = ActionAdapter(SearchMenuAction(this, 0), 1)

        CoroutineLauncher.launch(lifecycleScope, null, null, SearchFocusCoroutine(this, null), 3)
    }

    override fun onResume() {
        super.onResume()
        loadAd(false)
    }

    /**
     * The checks run in order: a destroyed screen does nothing; VIP or hidden hides the container;
     * if no request can be made, an earlier ad is kept; otherwise a new ad is requested.
     */
    fun loadAd(force: Boolean) {
        if (isActivityDestroyed()) return
        if (PayDialogHelper.isVip() || !adVisible) {
            bindingOf(this).flAdParent.visibility = View.GONE
            return
        }

        if (!BaseApplication.canLoadAds()) {
            bindingOf(this).flAdParent.visibility =
                if (nativeAd != null) View.VISIBLE else View.GONE
            return
        }

        if (BaseApplication.isInitialized) {
            bindingOf(this).flAdParent.visibility =
                if (nativeAd != null) View.VISIBLE else View.GONE
            return
        }
        bindingOf(this).flAdParent.visibility = View.VISIBLE
        val loadedAd = AdManager.loadNative(
            this,
            bindingOf(this).flAd,
            "HB_Search_native",
            R.layout.toolbox_ads_native_banner,
            force,
            AdEventHandler(this, 11)
        )
        // A null result keeps the earlier ad rather than clearing it.
        if (loadedAd != null) {
            nativeAd = loadedAd
        }
        // For example, if adVisible is true, the request returns null and there was no earlier ad,
        // the container goes back to GONE.
        bindingOf(this).flAdParent.visibility =
            if (adVisible && nativeAd != null) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        if (backBlocked) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Remove the layout listener stored on the content view
        window.findViewById<View>(android.R.id.content)?.let { contentView ->
            val tag = contentView.getTag(-8)
            if (tag is ViewTreeObserver.OnGlobalLayoutListener) {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(tag)
                contentView.setTag(-8, null)
            }
        }
        nativeAd?.onReady()
        super.onDestroy()
    }
}
