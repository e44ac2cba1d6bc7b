/*
 * Runs the PDF file list screen: it colours the status bar, loads the files through PdfFileListVM,
 * and reloads them on pull-to-refresh. It also keeps a bottom banner ad, shown in flBanner above
 * the divider vBannerLine. onResume starts or restarts one coroutine on lifecycleScope. That
 * coroutine calls refreshBanner after a first delay and then every 20000 ms. refreshBanner does
 * nothing while the activity is paused or destroyed, and onDestroy cancels the coroutine before it
 * destroys the ad.
 */
package com.tools.web.hi.browser.ui.pdf

import app.dialog.BaseActivity
import app.ads.AdManager
import app.ads.AbstractBidAd
import app.analytics2.AnalyticsReporter
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.billing.PayDialogHelper
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.PdfFileListBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xl.CoroutineLauncher.isDarkMode
import ep.ViewUtils
import app.media3.AdEventHandler

class PdfFileListActivity : BaseActivity() {
    /** The screen's binding and view model under their own types. */
    override val binding: PdfFileListBinding?
        get() = super.binding as PdfFileListBinding?

    override val viewModel: PdfFileListVM
        get() = super.viewModel as PdfFileListVM

    /**
     * The last non-null ad returned by AdManager. A later call that returns null leaves it in
     * place, so the old banner stays visible; it is destroyed in onDestroy.
     */
    internal var bannerAd: AbstractBidAd? = null

    /**
     * The single periodic banner loop. scheduleBannerRefresh starts a new one only when this is
     * null or no longer active.
     */
    private var reloadJob: Job? = null

    // When true, always refresh on resume without checking interval
    internal val forceReload: Boolean = true

    /**
     * Checked with forceReload in onResume. Both flags are constant true here, so an active loop
     * is always restarted on resume.
     */
    internal val canReload: Boolean = true

    override fun createViewModel(): PdfFileListVM {
        return ViewModelProvider(this).get(PdfFileListVM::class.java)
    }

    override fun createBinding(): PdfFileListBinding {
        return PdfFileListBinding.inflate(layoutInflater)
    }

    /**
     * loadFiles with its default (false) shows the refresh indicator for the first load.
     */
    override fun initView() {
        viewModel.loadFiles()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar(!isDarkMode())
        ViewUtils.setStatusBarColor(
            this,
            getColor(R.color.color_background_page)
        )
        AnalyticsReporter.logEvent("HB_AI_pdf_view_enter", null)
        // binding is non-null here because BaseActivity inflates it through createBinding before
        // this runs.
        val quickSettings: PdfFileListBinding = binding!!
        quickSettings.refreshLayout.setOnRefreshListener {
            viewModel.loadFiles()
        }
    }

    /**
     * The forceReload parameter shadows the field of the same name. Callers in this class pass
     * false, and the value is passed on to AdManager.showBannerAd.
     */
    internal fun refreshBanner(forceReload: Boolean) {
        // lifecycleScope keeps the loop running while the screen is paused, so each tick in the
        // background returns here without touching the ad.
        if (isActivityDestroyed() || isPaused) {
            return
        }
        // Ad-free users get both the container and its divider line hidden. bannerAd is left as it
        // was.
        if (PayDialogHelper.isAdFree()) {
            binding!!.flBanner.visibility = View.GONE
            binding!!.vBannerLine.visibility = View.GONE
            return
        }
        if (BaseApplication.canLoadAd() && !BaseApplication.isAdPaused) {
            val ad = AdManager.showBannerAd(
                this,
                binding!!.flBanner,
                "HB_PDF_pg_banner",
                forceReload,
                false,
                AdEventHandler(this, 9)
            )
            if (ad != null) {
                bannerAd = ad
            }
        }
        // Visibility follows bannerAd, not this call's result. If ads can't load now but an
        // earlier ad exists, the banner stays shown.
        val showBanner = bannerAd != null
        binding!!.flBanner.visibility = if (showBanner) View.VISIBLE else View.GONE
        binding!!.vBannerLine.visibility = if (showBanner) View.VISIBLE else View.GONE
    }

    /**
     * Example: delayMs = 20000 gives refreshes at 20 s, 40 s, 60 s and so on, until the job is
     * cancelled. A delay of zero or less returns at once.
     */
    private fun scheduleBannerRefresh(delayMs: Long) {
        // This keeps a second resume from stacking a parallel loop.
        if (reloadJob?.isActive != true) {
            reloadJob = lifecycleScope.launch {
                delay(delayMs)
                refreshBanner(false)
                while (true) {
                    delay(20000L)
                    refreshBanner(false)
                }
            }
        }
    }

    override fun onDestroy() {
        // The loop is cancelled first, so no later tick can reach the ad after destroy.
        reloadJob?.cancel()
        val ad = bannerAd
        if (ad != null) {
            ad.destroy()
        }
        super.onDestroy()
    }

    /**
     * If a loop is already running, it is cancelled: the banner refreshes at once and a fresh loop
     * starts with a full 20 s delay. If no loop is running, a loop starts with the timeLeft delay.
     */
    override fun onResume() {
        super.onResume()
        // Time left of the 20 s banner refresh interval
        val timeLeft = 20000L - (SystemClock.elapsedRealtime() - 0L)
        if (reloadJob?.isActive == true) {
            if (timeLeft <= 0L || forceReload || !canReload) {
                reloadJob?.cancel()
                refreshBanner(false)
                // A cancelled Job reports isActive false at once, which lets scheduleBannerRefresh
                // launch the replacement.
                scheduleBannerRefresh(20000L)
            }
        } else {
            scheduleBannerRefresh(timeLeft)
        }
    }
}
