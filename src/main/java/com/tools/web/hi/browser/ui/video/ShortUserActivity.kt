/*
 * Opens the short video screen in user mode. initView sets the shared ShortVideoVM to user mode
 * with an optional media id and reloads it. initData then styles the status bar, wires
 * pull-to-refresh to reload, observes userMedia, requests a profile interstitial and installs a
 * back handler. The page view event is reported on creation and again on each onNewIntent.
 */
package com.tools.web.hi.browser.ui.video

import androidx.activity.addCallback
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import app.ui.binding.ActivityShortUserBinding as ShortUserBinding
import callbacks.InterstitialCallback
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import androidx.lifecycle.ViewModelProvider
import app.anim.AnimBindings
import app.dialog.BaseActivity
import app.shortvideo.ui.ShortUserBinder
import pricing.CheckBindingAdapters
import app.ui.ClickDispatcher
import xl.CoroutineLauncher

class ShortUserActivity : BaseActivity() {

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(ShortVideoVM::class.java)
    }

    override fun createBinding(): ViewDataBinding {
        return ShortUserBinding.inflate(layoutInflater)
    }

    /**
     * setUserMode and setMediaId run before reload(), so a reload that reads them sees this
     * screen's values.
     */
    override fun initView() {
        // A missing extra gives null rather than 0, so an absent id stays distinct from a passed
        // one.
        val mediaId = if (intent.hasExtra("media_id")) {
            intent.getLongExtra("media_id", 0)
        } else {
            null
        }
        (viewModel as ShortVideoVM).setUserMode(true)
        (viewModel as ShortVideoVM).setMediaId(mediaId)
        (viewModel as ShortVideoVM).reload()
    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsReporter.reportOnce("HB_short_profile_pg_view", null)
        SystemBars.drawBehindStatusBar(this, getColor(R.color.white))
        val binding = this.binding as ShortUserBinding
        // The root is padded by the status bar height because content is drawn behind the bar.
        binding.root.setPadding(0, CoroutineLauncher.statusBarHeight(), 0, 0)
        CheckBindingAdapters.setLightStatusBars(window, !CoroutineLauncher.isNightMode())
        binding.refreshLayout.setOnRefreshListener {
            (viewModel as ShortVideoVM).reload()
        }
        binding.emptyView.actionView.setOnClickListener(ClickDispatcher(this, 9))
        (viewModel as ShortVideoVM).userMedia.observe(this, Observer(ShortUserBinder(this, 0)))
        showProfileInterstitial { }
        onBackPressedDispatcher.addCallback(onBackPressed = ShortUserBinder(this, 1))
    }

    /**
     * Loads the interstitial for the HB_profile_insert scene with force set and passes it to
     * showAd; action goes to the callback along with the same scene.
     */
    fun showProfileInterstitial(action: () -> Unit) {
        AnimBindings.showAd(
            this,
            AdManager.loadInterstitial(this, scene = "HB_profile_insert", force = true),
            false,
            InterstitialCallback(6, this, "HB_profile_insert", action)
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AnalyticsReporter.reportOnce("HB_short_profile_pg_view", null)
    }

    override fun onResume() {
        super.onResume()
    }
}
