/*
 * Runs a download confirmation dialog that also hosts a native ad. initData starts an endlessly
 * spinning progress ring, fills the view model with title, name label and the message as url, and
 * subscribes to DialogEvent updates. refreshAd is called from onResume, from those updates while
 * the shared isShowing flag is set, and from AdDialogListener. It may start a native ad load, then
 * shows or hides the ad container depending on nativeAd. onDismiss notifies the held ad, stops the
 * ring and clears isShowing.
 */
package app.dialogs

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.TextBindingAdapters
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.ads.AdState
import app.analytics2.AnalyticsReporter
import app.billing.PayDialogHelper
import app.common.bind.ActionAdapter
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.events.DialogEvent
import app.media3.ActionTask
import app.ui.binding.DownloadDialogBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.home.widget.dialog.DownloadDialogVM

class DownloadDialog : BaseDialogFragment<DownloadDialogBinding, DownloadDialogVM>() {
    /**
     * Holds the latest non-null ad returned by AdManager.loadNative; AdDialogListener reads it to
     * decide visibility after a failed load.
     */
    var nativeAd: AbstractBidAd? = null
    var message: String? = null
    private var rotationAnimator: ObjectAnimator? = null
    override fun createViewModel(): DownloadDialogVM {
        return ViewModelProvider(this)
            .get<DownloadDialogVM>(DownloadDialogVM::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): DownloadDialogBinding {
        return DownloadDialogBinding.inflate(inflater, group, false)
    }

    override fun initObservers() {
    }

    override fun initData() {
        AnalyticsReporter.reportOnce("HB_Browser_add_download_page", null)
        binding!!.progressRing.visibility = View.VISIBLE
        binding!!.lottieCheck.visibility = View.GONE
        // 添加旋转动画
        val objectAnimator =
            ObjectAnimator.ofFloat(binding!!.progressRing, "rotation", 0f, 360f)
        // One full turn every 2000 ms, repeated until onDismiss cancels it.
        objectAnimator.setDuration(2000)
        objectAnimator.repeatCount = ObjectAnimator.INFINITE
        objectAnimator.start()
        rotationAnimator = objectAnimator
        viewModel.nameInput.setValue(getString(R.string.download_as))
        viewModel.dialogTitle.setValue(getString(R.string.download_file_confirm))
        viewModel.urlInput.setValue(message ?: "")
        viewModel.progressState.listener = ActionAdapter(ActionTask(this, 13), 1)
        // Observed with this fragment as lifecycle owner, so delivery stops with it. The shared
        // companion flag is checked, not this instance's state.
        TextBindingAdapters.getEvents(DialogEvent::class.java.name)
            .observe(this) { _: Any? ->
                if (DownloadDialog.isShowing) {
                    refreshAd(false)
                }
            }
    }

    fun refreshAd(restrict: Boolean) {
        // VIP users never trigger a load: the container is hidden and the separator gets the
        // frosted background.
        if (PayDialogHelper.isVip()) {
            binding!!.flAd.setVisibility(View.GONE)
            binding!!.separator.setBackgroundResource(R.drawable.frosted_glass)
            return
        }
        if (BaseApplication.isRunning) {
            // No load starts while any full-screen ad is up, when the app is not running, or when
            // isInitialized is true. Those paths only re-apply visibility from the ad already
            // held.
            if (!AdState.interstitialShowing && !AdState.rewardedShowing && !AdState.appOpenShowing &&
                !AdState.splashShowing && !AdState.fullScreenShowing
            ) {
                if (!BaseApplication.isInitialized) {
                    val activity = requireActivity()
                    val nativeLoader: AbstractBidAd? = AdManager.loadNative(
                        activity,
                        binding!!.flAd,
                        "HB_Ad_Task_Native",
                        R.layout.content_ad_layout_download,
                        restrict,
                        AdDialogListener(this, restrict, 0)
                    )
                    // A null result keeps the previous ad. For example, a first call with no ad
                    // hides the container; after onAdReady calls refreshAd(true) and the loader
                    // returns an ad, the container shows with a deep gray separator.
                    if (nativeLoader != null) {
                        nativeAd = nativeLoader
                    }
                    val visible: Boolean = nativeAd != null
                    binding!!.flAd.setVisibility(if (visible) View.VISIBLE else View.GONE)
                    if (visible) {
                        // The color lookup needs a context, so a detached fragment keeps its old
                        // separator background.
                        getContext()?.let {
                            binding!!.separator
                                .setBackgroundColor(ContextCompat.getColor(it, R.color.deep_gray))
                        }
                    } else {
                        binding!!.separator.setBackgroundResource(R.drawable.frosted_glass)
                    }
                } else {
                    val visible: Boolean = nativeAd != null
                    binding!!.flAd.setVisibility(if (visible) View.VISIBLE else View.GONE)
                    if (visible) {
                        getContext()?.let {
                            binding!!.separator
                                .setBackgroundColor(ContextCompat.getColor(it, R.color.deep_gray))
                        }
                    } else {
                        binding!!.separator.setBackgroundResource(R.drawable.frosted_glass)
                    }
                }
            } else {
                val visible: Boolean = nativeAd != null
                binding!!.flAd.setVisibility(if (visible) View.VISIBLE else View.GONE)
                if (visible) {
                    getContext()?.let {
                        binding!!.separator
                            .setBackgroundColor(ContextCompat.getColor(it, R.color.deep_gray))
                    }
                } else {
                    binding!!.separator.setBackgroundResource(R.drawable.frosted_glass)
                }
            }
        } else {
            val visible: Boolean = nativeAd != null
            binding!!.flAd.setVisibility(if (visible) View.VISIBLE else View.GONE)
            if (visible) {
                getContext()?.let {
                    binding!!.separator
                        .setBackgroundColor(ContextCompat.getColor(it, R.color.deep_gray))
                }
            } else {
                binding!!.separator.setBackgroundResource(R.drawable.frosted_glass)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks VIP and full-screen ad state each time the dialog returns to the foreground.
        refreshAd(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (nativeAd != null) {
            nativeAd!!.onReady()
        }
        rotationAnimator?.cancel()
        rotationAnimator = null
        isShowing = false
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * Shared by all instances; the DialogEvent observer reads it and onDismiss resets it to
         * false.
         */
        var isShowing: Boolean = false
    }
}
