/*
 * Shows a camera translation result in a dialog with language labels, copy and share actions, and
 * a banner ad refreshed on a timer. initData copies fromLang and toLang into the view model once,
 * so they take effect only if set before it runs. updateBanner decides whether to hide, sync or
 * load the banner. scheduleRefresh and onResume drive it through refreshJob on a 20-second cycle.
 * AdState.adShowing is true while the dialog is up; onDismiss clears it, cancels the refresh and
 * then fires dismissCallback.
 */
package app.camera

import android.content.DialogInterface
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope

import app.ads.AbstractBidAd
import app.ads.AdManager
import app.ads.AdState
import app.aihub.BannerVisibilityListener
import app.billing.AnalyticsTracker
import app.billing.PayDialogHelper
import app.dialog.BaseDialogFragment
import app.ui.binding.CameraDialogBinding
import app.utils.onClick
import androidx.lifecycle.ViewModelProvider as FragmentViewModelProvider
import app.camera.ClickHandlerLambda as DialogClickHandler
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.translate.camera.CameraDlgVM

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class CameraDlgFragment : BaseDialogFragment<CameraDialogBinding, CameraDlgVM>() {

    /**
     * Invoked last in onDismiss, after the refresh is cancelled and the ad state cleared.
     */
    var dismissCallback: (() -> Unit)? = null
    private var refreshJob: Job? = null
    /**
     * elapsedRealtime of the last load attempt, which onResume measures its 20-second window from.
     * At 0, a device up 60,000 ms gets remaining = -40,000, so the first refresh fires at once.
     */
    var lastAdTime = 0L
    private var lastBannerTime = 0L
    var bannerAd: AbstractBidAd? = null
    /**
     * adPending true means a load was skipped or produced no ad, so onResume retries early.
     * adEnabled false means the VIP check hid the banner.
     */
    var adPending = true
    var adEnabled = true
    var fromLang = ""
    var toLang = ""

    override fun createViewModel(): BaseViewModel =
        FragmentViewModelProvider(this).get(CameraDlgVM::class.java)

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewDataBinding =
        CameraDialogBinding.inflate(inflater, group, false)

    override fun initObservers() {}

    override fun initData() {
        AdState.adShowing = true
        viewModel.inputText.value = fromLang
        viewModel.resultText.value = toLang

        binding!!.tvFromLang.onClick(DialogClickHandler(this, 0))
        binding!!.tvToLang.onClick(DialogClickHandler(this, 1))
        binding!!.tvCopyTrans.onClick(DialogClickHandler(this, 2))
        binding!!.tvShare.onClick(DialogClickHandler(this, 3))

        viewModel.topDrawable = binding!!.backButton.background
        viewModel.bottomDrawable = binding!!.settingsButton.background
    }

    fun updateBanner(forceLoad: Boolean) {
        runCatching {
            // Checks run in order: detached, then VIP, which hides everything and disables ads,
            // then the gates below. Each gate only syncs visibility to whether bannerAd exists.
            if (isDetached) return@runCatching
            if (PayDialogHelper.isVip()) {
                binding!!.flBanner.isVisible = false
                binding!!.vBannerLine.isVisible = false
                binding!!.vBannerLine1.isVisible = false
                adEnabled = false
                return@runCatching
            }
            if (BaseApplication.isInitialized) {
                binding!!.flBanner.isVisible = bannerAd != null
                binding!!.vBannerLine.isVisible = bannerAd != null
                binding!!.vBannerLine1.isVisible = bannerAd != null
                adPending = true
                return@runCatching
            } else {
                // Calls arriving within 500 ms of the previous one only refresh the visibility
                val now = SystemClock.elapsedRealtime()
                // With lastBannerTime 10,000 and now 10,300 the gap is 300, so only visibility is
                // synced. A gap of 0, or of 500 or more, goes on. lastBannerTime is updated in
                // either case.
                val showing = now - lastBannerTime in 1..499
                lastBannerTime = now
                if (showing) {
                    binding!!.flBanner.isVisible = bannerAd != null
                    binding!!.vBannerLine.isVisible = bannerAd != null
                    binding!!.vBannerLine1.isVisible = bannerAd != null
                    return@runCatching
                }
                if (isPaused) {
                    binding!!.flBanner.isVisible = bannerAd != null
                    binding!!.vBannerLine.isVisible = bannerAd != null
                    binding!!.vBannerLine1.isVisible = bannerAd != null
                    adPending = true
                    return@runCatching
                }
                if (AdState.isAdShowing) {
                    binding!!.flBanner.isVisible = bannerAd != null
                    binding!!.vBannerLine.isVisible = bannerAd != null
                    binding!!.vBannerLine1.isVisible = bannerAd != null
                    adPending = true
                    return@runCatching
                }

                adPending = false
                // prevTime keeps the earlier timestamp for BannerVisibilityListener, because
                // lastAdTime is overwritten next.
                val prevTime = lastAdTime
                lastAdTime = SystemClock.elapsedRealtime()
                binding!!.flBanner.isVisible = true
                binding!!.vBannerLine.isVisible = true
                binding!!.vBannerLine1.isVisible = true
                adEnabled = true
                val showBanner: AbstractBidAd? = AdManager.showBannerAd(
                    requireActivity(),
                    binding!!.flBanner,
                    "HB_Trans_cam_detail_banner",
                    forceLoad,
                    listener = BannerVisibilityListener(this, prevTime, 7)
                )
                // A null return keeps any earlier banner, which stays visible. adPending stays
                // true only when no banner exists at all.
                if (showBanner != null) bannerAd = showBanner
                val visible = bannerAd != null
                binding!!.flBanner.isVisible = visible
                binding!!.vBannerLine.isVisible = visible
                binding!!.vBannerLine1.isVisible = visible
                adPending = !visible
                return@runCatching
            }
        }.onFailure { it.message }
    }

    fun scheduleRefresh(delayMs: Long) {
        // A call while refreshJob is active is ignored, so a caller wanting a new delay must
        // cancel it first, as onResume does. The job lives in lifecycleScope.
        val active = refreshJob?.isActive == true
        if (!active) refreshJob = lifecycleScope.launch {
            delay(delayMs)
            updateBanner(true)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        refreshJob?.cancel()
        bannerAd?.onReady()
        AnalyticsTracker.flush()
        AdState.adShowing = false
        dismissCallback?.invoke()
    }

    override fun onResume() {
        super.onResume()
        runCatching {
            val now = SystemClock.elapsedRealtime()
            // remaining is what is left of the 20-second window; 15,000 ms after a load it is
            // 5,000. An active job is restarted only if the window has passed, a load is pending
            // or ads are disabled. In that case the banner updates at once and a fresh 20-second
            // refresh is queued. With no active job, a refresh is scheduled after remaining, and
            // delay returns at once when it is zero or negative.
            val remaining = 20000L - (now - lastAdTime)
            if (refreshJob?.isActive == true) {
                if (remaining <= 0L || adPending || !adEnabled) {
                    refreshJob?.cancel()
                    updateBanner(false)
                    scheduleRefresh(20000L)
                }
            } else {
                scheduleRefresh(remaining)
            }
        }.onFailure { it.message }
    }

    override fun onStop() {
        super.onStop()
        // Analytics are flushed here as well as in onDismiss, so a stop without a dismiss still
        // sends them.
        AnalyticsTracker.flush()
    }
}
