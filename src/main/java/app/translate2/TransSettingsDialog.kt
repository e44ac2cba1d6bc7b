/*
 * Shows a full-screen settings dialog with three sliders and a switch, and keeps a banner ad in it
 * refreshed. initData loads stored values and the music volume into the controls and passes
 * changes to listener classes. updateBanner either loads a banner or only syncs the banner views
 * to whether an ad exists. onResume starts or restarts a coroutine running BannerRefreshLoop,
 * timed from lastBannerShownMillis, and onDismiss cancels it. The skip and bannerVisible flags set
 * by updateBanner decide both the loop's initial wait and whether onResume refreshes at once.
 */
package app.translate2

import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.aihub.BannerVisibilityListener
import app.billing.PayDialogHelper
import app.ads.MmkvCache
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import app.ui.binding.PlayerSettingsBinding
import app.ads.AdState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.tools.web.hi.browser.app.BaseApplication.Companion as AppContext
import kotlin.math.roundToInt

class TransSettingsDialog :
    BaseDialogFragment<PlayerSettingsBinding, SimpleViewModel>() {
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(SimpleViewModel::class.java)
    }

    /**
     * elapsedRealtime of the last banner load attempt. onResume measures the 20 s window from it,
     * so 0 means no attempt yet.
     */
    var lastBannerShownMillis = 0L
    /**
     * Time of the previous updateBanner call that passed the VIP and isInitialized checks, used to
     * catch calls under 500 ms apart.
     */
    private var lastDialogOpenMillis = 0L
    /**
     * True after most paths that load nothing and after a load that leaves no ad. It makes the
     * loop skip its initial wait and makes onResume refresh at once.
     */
    var skip = true

    private var showJob: Job? = null
    var adView: AbstractBidAd? = null

    /** The banner shown, under the name the banner listener reads. */
    val bannerAd: AbstractBidAd? get() = adView

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PlayerSettingsBinding {
        return PlayerSettingsBinding.inflate(inflater, container, false)
    }

    override fun initObservers() {
    }

    override fun initData() {
        // Set true here and cleared again in onDismiss.
        AdState.dialogShowing = true
        val cbx = MmkvCache.getBoolean("VferQRjgzr", false)
        binding!!.toggleSwitch.isChecked = cbx
        binding!!.toggleSwitch.setOnCheckedChangeListener(SpeakSwitchListener(this))
        binding!!.volumeSeekBar.setMax(200)
        // The stored rate is shown as float text and on a 0–200 bar at 100 steps per unit, so 1.25
        // becomes progress 125. The bar below uses the same scaling for its own stored value.
        val ssss = speed * 100
        val prg = ssss.roundToInt()
        binding!!.valueLabel.text = "${speed}"
        binding!!.volumeSeekBar.progress = prg

        binding!!.volumeSeekBar.setOnSeekBarChangeListener(SpeechRatePitchSeekListener(0, this))

        binding!!.brightnessSeekBar.setMax(200)
        val lv = MmkvCache.getFloat("VTFEtgqyBt", 1.0f) * 100
        val fimal = lv.roundToInt()

        binding!!.unitLabel.text = "${MmkvCache.getFloat("VTFEtgqyBt", 1.0f)}"
        binding!!.brightnessSeekBar.progress = fimal


        binding!!.brightnessSeekBar.setOnSeekBarChangeListener(SpeechRatePitchSeekListener(1, this))

        // This bar's range and position come from the music stream's maximum and current volume,
        // not from stored settings.
        val maxVolume = (AppContext.getContext()
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamMaxVolume(
            AudioManager.STREAM_MUSIC
        )
        binding!!.speedSeekBar.setMax(maxVolume)

        val currentVolume = (AppContext.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).
            getStreamVolume(AudioManager.STREAM_MUSIC)
        
        val animated = (AppContext.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).
            getStreamVolume(AudioManager.STREAM_MUSIC)
        binding!!.speedSeekBar.progress = animated
        binding!!.titleLabel.text = currentVolume.toString()

        binding!!.speedSeekBar.setOnSeekBarChangeListener(VolumeSeekListener(this))

    }

    val speed: Float get() { return MmkvCache.getFloat("kMriDxxfhf", 1.0f) }

    fun updateBanner(useAdaptiveSize: Boolean) {
        try {
            // Returns without changes once detached. Any Throwable thrown below is caught, which
            // ends the update without propagating.
            if (isDetached) return
            // When isVip is true the banner area is hidden. This is the only path that sets
            // bannerVisible to false.
            if (PayDialogHelper.isVip()) {
                binding!!.flBanner.visibility = View.GONE
                binding!!.vBannerLine.visibility = View.GONE
                binding!!.vBannerLine1.visibility = View.GONE
                bannerVisible = false
                return
            }
            if (BaseApplication.isInitialized) {
                val hasAd = adView != null
                binding!!.flBanner.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine1.visibility = if (hasAd) View.VISIBLE else View.GONE
                skip = true
                return
            }
            // 距上次调用不足 500ms：只更新可见性，不加载广告
            val now = SystemClock.elapsedRealtime()
            val dt = now - lastDialogOpenMillis
            // A zero gap does not count, and the time is saved on every pass. Calls at 10,000 and
            // 10,300 ms therefore make the second one only resync visibility, and unlike the other
            // early exits it leaves skip unchanged.
            val isRecreating = dt in 1L..499L
            lastDialogOpenMillis = now
            if (isRecreating) {
                val hasAd = adView != null
                binding!!.flBanner.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine1.visibility = if (hasAd) View.VISIBLE else View.GONE
                return
            }
            if (isPaused) {
                val hasAd = adView != null
                binding!!.flBanner.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine1.visibility = if (hasAd) View.VISIBLE else View.GONE
                skip = true
                return
            }
            if (AdState.shouldSkipBannerLoad()) {
                val hasAd = adView != null
                binding!!.flBanner.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine1.visibility = if (hasAd) View.VISIBLE else View.GONE
                skip = true
                return
            }
            // From here a load is attempted: the views are shown first, and previousShown keeps
            // the prior attempt's time for the listener.
            skip = false
            val previousShown = lastBannerShownMillis
            lastBannerShownMillis = SystemClock.elapsedRealtime()
            binding!!.flBanner.visibility = View.VISIBLE
            binding!!.vBannerLine.visibility = View.VISIBLE
            binding!!.vBannerLine1.visibility = View.VISIBLE
            bannerVisible = true
            // useAdaptiveSize is passed as force, while adaptive is always false.
            val newAd = AdManager.showBannerAd(
                activity = requireActivity(),
                container = binding!!.flBanner,
                scene = "HB_Trans_dia_settings_banner",
                force = useAdaptiveSize,
                adaptive = false,
                listener = BannerVisibilityListener(this@TransSettingsDialog, previousShown, 5)
            )
            // A null result keeps any earlier ad, so skip ends up true only when no ad exists at
            // all.
            if (newAd != null) {
                adView = newAd
            }
            val loaded = adView != null
            binding!!.flBanner.visibility = if (loaded) View.VISIBLE else View.GONE
            binding!!.vBannerLine.visibility = if (loaded) View.VISIBLE else View.GONE
            binding!!.vBannerLine1.visibility = if (loaded) View.VISIBLE else View.GONE
            skip = !loaded
        } catch (e: Throwable) {
            e.message
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancels the refresh loop, calls onReady on the current ad, and clears the flag set in
        // initData.
        showJob?.cancel()
        adView?.onReady()
        AdState.dialogShowing = false
    }

    override fun onResume() {
        super.onResume()
        try {
            // Time left in the 20 s window. For example, a load 12,000 ms ago leaves 8,000. If no
            // load has happened, it is negative once 20 s have passed since boot, so the loop
            // starts without waiting.
            val remaining = 20000L - (SystemClock.elapsedRealtime() - lastBannerShownMillis)
            // A running loop is replaced only when the window has passed or the last update showed
            // nothing. In that case the banner updates now, and the new loop waits the full 20 s
            // unless skip is set.
            if (showJob?.isActive == true) {
                if (remaining <= 0L || skip || !bannerVisible) {
                    showJob?.cancel()
                    updateBanner(false)
                    scheduleBannerRefresh(20000L)
                }
            } else {
                scheduleBannerRefresh(remaining)
            }
        } catch (e: Throwable) {
            e.message
        }
    }

    private fun scheduleBannerRefresh(initialDelay: Long) {
        // Only one loop runs at a time, which is why onResume cancels the old job before
        // rescheduling.
        if (showJob?.isActive != true) {
            showJob = lifecycleScope.launch {
                BannerRefreshLoop(initialDelay, this@TransSettingsDialog)
            }
        }
    }

    /** 横幅是否可见 */
    var bannerVisible = true

}
