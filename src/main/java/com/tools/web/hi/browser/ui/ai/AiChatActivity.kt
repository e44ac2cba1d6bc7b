/*
 * Runs an AI chat screen whose kind comes from the intent extra "KEY_AI_TYPE", and manages a
 * banner ad under it. On creation and on each new intent, trackEntry stores the kind in the view
 * model, logs an entry event for it, and history is loaded. loadBanner either requests a banner or
 * only syncs the container's visibility with whether an ad is held. onResume and scheduleRefresh
 * time those requests on a 20-second interval through one ChatPollJob coroutine. The banner fields
 * (lastAdTime, needsBannerRefresh, bannerShown, bannerAd, timerJob) are shared state between these
 * methods, and onDestroy cancels the timer and destroys the held ad.
 */
package com.tools.web.hi.browser.ui.ai

import app.ads.AdManager
import app.ads.AbstractBidAd
import app.analytics2.AnalyticsReporter
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseActivity
import app.billing.PayDialogHelper
import app.ui.binding.AiChatBinding
import com.tools.web.hi.browser.app.BaseApplication
import app.ads.AdState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import util.ThemeUtils
import androidx.lifecycle.ViewModelProvider as ViewModelCreator
import app.aihub.BannerVisibilityListener
import app.aihub.ChatActionHandler
import app.aihub.ChatPollJob

/**
 * Open so that the subclasses can preset the type extra before this class reads it.
 */
open class AiChatActivity : BaseActivity() {

    override val binding: AiChatBinding?
        get() = dataBinding as AiChatBinding?

    override val viewModel: AiChatVM
        get() = baseViewModel as AiChatVM

    init {
        lazy { intent }
    }

    /**
     * At most one refresh job at a time, because scheduleRefresh only launches while this is null
     * or inactive.
     */
    private var timerJob: Job? = null
    /**
     * elapsedRealtime of the last real banner request; onResume measures the 20-second interval
     * from it, so at 0 the interval is the whole time since boot.
     */
    var lastAdTime = 0L
    /**
     * Although named for resume, loadBanner sets this on each call that gets past the VIP and
     * initialized checks.
     */
    private var lastResumeTime = 0L
    var bannerAd: AbstractBidAd? = null
    /**
     * Set whenever a request was skipped or failed; onResume then reloads the banner at once
     * instead of waiting for the timer.
     */
    var needsBannerRefresh = true
    /**
     * Cleared only when a VIP user has the banner hidden, which makes the next onResume reload.
     */
    var bannerShown = true

    override fun createViewModel(): AiChatVM = ViewModelCreator(this).get(AiChatVM::class.java)

    override fun createBinding(): AiChatBinding = AiChatBinding.inflate(layoutInflater)

    /**
     * trackEntry runs before loadHistory, so aiType, and with it the title, are set before history
     * loads.
     */
    override fun initView() {
        viewModel.typingVisible.observe(this) { ChatActionHandler(this, 0).invoke(Unit) }
        viewModel.errorSignal.observe(this) { ChatActionHandler(this, 2).invoke(Unit) }
        trackEntry(intent)
        viewModel.loadHistory()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar(!ThemeUtils.isDarkMode())
        enableEdgeToEdge()
        // Pads the root by the system bar insets so that, under edge-to-edge, content does not sit
        // behind the bars; returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * A missing extra counts as 20. aiType is stored before the event lookup, so an unknown type
     * is still kept but logs nothing; for example 31 logs "HB_AI_wrting_expand" and 25 logs no
     * event.
     */
    fun trackEntry(intent: Intent?) {
        if (intent == null) return
        val type = intent.getIntExtra("KEY_AI_TYPE", 20)
        viewModel.aiType = type
        val event = when (viewModel.aiType) {
            20 -> "HB_AI_Tarot_enter"
            21 -> "HB_AI_Horoscope_enter"
            30 -> "HB_AI_wrting_polish"
            31 -> "HB_AI_wrting_expand"
            32 -> "HB_AI_wrting_abbreviate"
            33 -> "HB_AI_wrting_continue"
            else -> return
        }
        AnalyticsReporter.logEvent(event, null)
    }

    /**
     * The checks run in a fixed order: destroyed, VIP, application initialized, recent call,
     * paused, and pause requested. Only when all of them pass is an ad requested, and every
     * earlier exit just syncs visibility with bannerAd.
     */
    fun loadBanner(isEntry: Boolean) {
        try {
            if (isActivityDestroyed) return

            if (PayDialogHelper.isVip()) {
                binding!!.flBanner.visibility = View.GONE
                binding!!.vBannerLine.visibility = View.GONE
                bannerShown = false
                return
            }

            if (BaseApplication.isInitialized) {
                val ex = bannerAd != null
                binding!!.flBanner.visibility = if (ex) View.VISIBLE else View.GONE
                binding!!.vBannerLine.visibility = if (ex) View.VISIBLE else View.GONE
                needsBannerRefresh = true
                return
            }

            // Calls arriving within 500 ms of the previous one only sync the visibility
            val currentTime = SystemClock.elapsedRealtime()
            // The range starts at 1, so two calls in the same millisecond do not count as a retry.
            // For example, calls at 10 000 and 10 300 differ by 300, which falls in the range, so
            // the second call only syncs visibility.
            val isRetryAfterResume = currentTime - lastResumeTime in 1L until 500L
            lastResumeTime = currentTime

            if (isRetryAfterResume) {
                val ex = bannerAd != null
                binding!!.flBanner.visibility = if (ex) View.VISIBLE else View.GONE
                binding!!.vBannerLine.visibility = if (ex) View.VISIBLE else View.GONE
                return
            }

            if (isPaused) {
                val ex = bannerAd != null
                binding!!.flBanner.visibility = if (ex) View.VISIBLE else View.GONE
                binding!!.vBannerLine.visibility = if (ex) View.VISIBLE else View.GONE
                needsBannerRefresh = true
                return
            }

            if (AdState.shouldPauseBanner()) {
                val ex = bannerAd != null
                binding!!.flBanner.visibility = if (ex) View.VISIBLE else View.GONE
                binding!!.vBannerLine.visibility = if (ex) View.VISIBLE else View.GONE
                needsBannerRefresh = true
                return
            }

            // previousAdTime keeps the time before it is overwritten, so the listener gets the
            // previous request's time.
            needsBannerRefresh = false
            val previousAdTime = lastAdTime
            lastAdTime = SystemClock.elapsedRealtime()

            // The container is made visible before the request so the ad has a visible place to
            // render into.
            binding!!.flBanner.visibility = View.VISIBLE
            binding!!.vBannerLine.visibility = View.VISIBLE
            bannerShown = true

            val result = AdManager.showBannerAd(
                this,
                binding!!.flBanner,
                "HB_Trans_AI_banner",
                isEntry,
                false,
                BannerVisibilityListener(this, previousAdTime, 0)
            )

            // A null result keeps any earlier ad, so the banner stays visible while an older ad is
            // still held; a failure leaves needsBannerRefresh true for the next onResume.
            if (result != null) {
                bannerAd = result
            }
            val succeeded = bannerAd != null
            binding!!.flBanner.visibility = if (succeeded) View.VISIBLE else View.GONE
            binding!!.vBannerLine.visibility = if (succeeded) View.VISIBLE else View.GONE
            needsBannerRefresh = !succeeded

        } catch (e: Throwable) {
            e.message
        }
    }

    /**
     * Calls made while a job is active do nothing. The job lives in lifecycleScope, so it ends
     * with the activity's lifecycle.
     */
    fun scheduleRefresh(delayMs: Long) {
        if (timerJob?.isActive != true) {
            timerJob = lifecycleScope.launch {
                with(ChatPollJob(delayMs, this@AiChatActivity)) { run() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timerJob?.cancel()
        bannerAd?.destroy()
    }

    /**
     * The new intent is passed straight to trackEntry, so its type is used even though the
     * activity's own intent is not replaced.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        trackEntry(intent)
        viewModel.loadHistory()
    }

    /**
     * For example, with lastAdTime at 100 000 and now at 108 000, timeUntilNextAd is 12 000. With
     * no active job, a refresh is scheduled for 12 000 ms.
     */
    override fun onResume() {
        super.onResume()
        try {
            val currentTime = SystemClock.elapsedRealtime()
            val adInterval = currentTime - lastAdTime
            val requiredInterval = 20000L

            val timeUntilNextAd = requiredInterval - adInterval

            if (timerJob?.isActive == true) {
                // A due ad, a pending refresh or a hidden banner restarts the cycle: the job is
                // cancelled, a banner loads now, and the next refresh is scheduled a full 20 s
                // later.
                if (timeUntilNextAd <= 0 || needsBannerRefresh || !bannerShown) {
                    timerJob?.cancel()
                    loadBanner(false)
                    scheduleRefresh(requiredInterval)
                }
            } else {
                scheduleRefresh(timeUntilNextAd)
            }
        } catch (e: Throwable) {
            e.message
        }
    }

}
