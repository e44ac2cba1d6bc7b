/*
 * Download confirmation dialog that fills its view model from the URL, plays a check animation and
 * manages a native ad slot. initData raises AdState.isDownloadDialogShowing, and onDismiss lowers
 * it and destroys any held ad. Each resume calls loadAd, which hides the slot for VIP users and
 * otherwise loads or keeps an ad, styling the separator to match. Two event-bus observers, keyed
 * by event class names, are bound to this dialog.
 */
package app.dialogs

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ads.AdState
import app.ads.AdManager
import app.ads.AbstractBidAd as JavaScriptInjector
import app.billing.PayDialogHelper
import app.billing2.UrlUtils
import app.bus.EventBus
import app.common.bind.ActionAdapter
import app.dialog.BaseDialogFragment
import app.events.DownloadEvent as CloseDialogEvent
import app.events.AdEvent as DownloadStateEvent
import app.dialogs.DialogEventObserver as BookmarkTypeToken
import app.filetype.VideoTypes
import types.AnimationUtils
import app.ui.binding.DownloadDialogBinding
import androidx.lifecycle.ViewModelProvider as ModelProvider
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.home.widget.dialog.DownloadDialogVM

class DownloadDialog2 : BaseDialogFragment<DownloadDialogBinding, DownloadDialogVM>() {
    var fileName: String? = null
    var url: String? = null
    /**
     * Held across loadAd calls and destroyed on dismiss; a failed load does not clear it.
     */
    var nativeAd: JavaScriptInjector? = null

    override fun createViewModel() = ModelProvider(this).get(DownloadDialogVM::class.java)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DownloadDialogBinding.inflate(inflater, container, false)

    override fun initObservers() { }

    override fun initData() {
        // Global flag cleared in onDismiss.
        AdState.isDownloadDialogShowing = true
        updateUi()
        // Listens on the channel named after CloseDialogEvent's class, handled by
        // BookmarkTypeToken with index 0.
        EventBus.get(CloseDialogEvent::class.java.name).observe(this, BookmarkTypeToken(this, 0))
    }

    fun updateUi() {
        binding.progressRing.visibility = View.GONE
        binding.lottieCheck.visibility = View.VISIBLE

        AnimationUtils.playAnimation(binding.lottieCheck)

        // A null url is stored as an empty string.
        viewModel.urlInput.set(url ?: "")

        url?.let {
            val ext = UrlUtils.getFileExtension(it)
            // The video title is chosen only when the URL's extension is in VideoTypes.iconRes;
            // otherwise the generic info title is used.
            val dialogTitleResId = if (VideoTypes.iconRes.get().contains(ext))
                R.string.video_download_info
            else
                R.string.info_download
            viewModel.dialogTitle.set(getString(dialogTitleResId))
        }

        // With no URL there is no extension to test, so the video title is the default.
        if (url == null) viewModel.dialogTitle.set(getString(R.string.video_download_info))
        viewModel.nameInput.set(getString(R.string.tab_new_title))
        // The progress-state callback dismisses the dialog, allowing state loss.
        viewModel.progressState.callback = ActionAdapter({ dismissAllowingStateLoss() }, 1)

        // Registered on every updateUi call, with this dialog as owner.
        EventBus.get(DownloadStateEvent::class.java.name).observe(this, BookmarkTypeToken(this, 1))
    }

    override fun onDismiss(dialog: DialogInterface) {
        AdState.isDownloadDialogShowing = false
        // Releases the held ad; the field still points at it afterwards.
        nativeAd?.destroy()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Every resume requests an ad without refresh.
        loadAd(false)
    }

    fun loadAd(refresh: Boolean) {
        // VIP: hide ads
        if (PayDialogHelper.isVip()) {
            // The separator falls back to the rounded-top drawable whenever the ad slot is hidden.
            binding.flAd.visibility = View.GONE
            binding.separator.setBackgroundResource(R.drawable.divider_drawable_top_radius_12dp)
            return
        }
        // When the app is not running, no load is tried; the slot only reflects any ad already
        // held.
        if (BaseApplication.isRunning()) {
            // While any of these flags is set, no new native ad is loaded
            val isAdBlocked = AdState.isFullScreenAdShowing || AdState.isInterstitialAdShowing ||
                AdState.isAppOpenAdShowing || AdState.isRewardedAdShowing || AdState.isSplashAdShowing

            if (isAdBlocked) {
                // With an ad, the slot is visible and the separator is tinted divider_color
                // (skipped if the fragment has no context); with none, the slot is hidden and the
                // separator is rounded-top.
                binding.flAd.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
                if (nativeAd != null) {
                    val color = context?.let { ContextCompat.getColor(it, R.color.divider_color) }
                    color?.let {
                        binding.separator.setBackgroundColor(it)
                    }
                } else {
                    binding.separator.setBackgroundResource(R.drawable.divider_drawable_top_radius_12dp)
                }
                return
            }

            // A new load is attempted only while BaseApplication.isInitialized is false.
            if (!BaseApplication.isInitialized) {
                // Passes refresh to both the loader and the AdDialogListener, which also gets this
                // dialog and index 1.
                val ad = AdManager.loadNative(requireActivity(), binding.flAd, "HB_Ad_Download_Native", R.layout.native_ad_small_download_layout, refresh, AdDialogListener(this, refresh, 1))
                if (ad != null) {
                    nativeAd = ad
                }
                binding.flAd.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
                if (nativeAd != null) {
                    val color = context?.let { ContextCompat.getColor(it, R.color.divider_color) }
                    color?.let {
                        binding.separator.setBackgroundColor(it)
                    }
                } else {
                    binding.separator.setBackgroundResource(R.drawable.divider_drawable_top_radius_12dp)
                }
                return
            }
            // Initialized app: no load, just styles the slot around the current ad.
            binding.flAd.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
            if (nativeAd != null) {
                val color = context?.let { ContextCompat.getColor(it, R.color.divider_color) }
                color?.let {
                    binding.separator.setBackgroundColor(it)
                }
            } else {
                binding.separator.setBackgroundResource(R.drawable.divider_drawable_top_radius_12dp)
            }
            return
        }
        binding.flAd.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
        if (nativeAd != null) {
            val color = context?.let { ContextCompat.getColor(it, R.color.divider_color) }
            color?.let {
                binding.separator.setBackgroundColor(it)
            }
        } else {
            binding.separator.setBackgroundResource(R.drawable.divider_drawable_top_radius_12dp)
        }
    }
}
