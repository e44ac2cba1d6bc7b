/*
 * Runs the settings ("Me") screen. It binds MeVM's values to views, drives the notification
 * switch, checks privacy consent and shows a banner ad that refreshes. initData reports the visit,
 * lays the content under the status bar, lets updateConsent decide whether the privacy-options
 * entry shows, and starts a consent request. updateBanner sets the banner's visibility from VIP
 * status, ad settings and the ad it holds. onResume and startRefreshJob schedule it, keeping at
 * most one pending job in consentJob, which onDestroy cancels along with the ad.
 */
package com.tools.web.hi.browser.ui.home

import android.os.Bundle
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseActivity
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.ads2.ConsentManager
import app.analytics2.AnalyticsReporter
import app.billing.PayDialogHelper
import app.ui.binding.MeFragmentBinding
import app.ui.SystemBars
import com.google.android.ump.ConsentInformation
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.billing2.DefaultsHelper
import app.ads.MmkvCache
import app.media3.AdEventHandler as SettingAdEventHelper
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.LanguageRegistry
import app.language.LocaleManager
import app.dialog.listener.ActionFunction
import app.launcher.FunctionObserver
import app.home.tasks.PrefStringLoader as LoadFolderBlock
import app.home.tasks.MeConsentDialog
import tasks.MeViewUpdater
import app.home.tasks.TcStringChangeListener
import xl.CoroutineLauncher
import java.util.concurrent.atomic.AtomicBoolean
import androidx.appcompat.widget.SwitchCompat
import app.events.ViewEventPredictor
import app.home.tasks.MeActionRunnable

class MeActivity : BaseActivity() {

    /**
     * The banner kept between calls: updateBanner shows the banner area only while this is
     * non-null, and onDestroy destroys it.
     */
    var bannerAd: AbstractBidAd? = null

    /**
     * Set when updateConsent first registers the TC-string listener, so repeated calls never
     * register a second one.
     */
    private val consentMonitored = AtomicBoolean(false)

    /**
     * The delayed banner refresh launched by startRefreshJob, which onResume and onDestroy cancel.
     */
    private var consentJob: Job? = null

    private val consentForm: ConsentManager? by lazy {
        ConsentManager.getInstance(this)
    }
    private val forceReload = true
    private val autoRefresh = true

    private val ui: MeFragmentBinding
        get() = dataBinding!! as MeFragmentBinding

    /** The same binding, typed, as the shared ad callbacks read it. */
    override val binding: MeFragmentBinding
        get() = dataBinding as MeFragmentBinding

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(MeVM::class.java)
    }

    override fun createBinding(): ViewDataBinding {
        return MeFragmentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        (viewModel as MeVM).level.observe(this, FunctionObserver(18, MeViewUpdater(this, 0)))
        (viewModel as MeVM).points.observe(this, FunctionObserver(18, MeViewUpdater(this, 1)))
        (viewModel as MeVM).rank.observe(this, FunctionObserver(18, MeViewUpdater(this, 2)))
        (viewModel as MeVM).coins.observe(this, FunctionObserver(18, MeViewUpdater(this, 3)))
        // The persistent-notification switch shows MeVM.notifyEnabled. Turning it on needs the
        // notification permission (MeActionRunnable 12 once it is held, 14 when it is refused);
        // turning it off is MeActionRunnable 13.
        val vm = viewModel as MeVM
        val notifySwitch = ui.root.findViewById<SwitchCompat>(R.id.modeSwitch)
        // A null value counts as unchecked.
        vm.notifyEnabled.observe(this) { notifySwitch.isChecked = it == true }
        notifySwitch.setOnClickListener {
            // SwitchCompat flips isChecked before the click listener runs, so this reads the state
            // the user just chose.
            if (!notifySwitch.isChecked) {
                MeActionRunnable(vm, 13).invoke()
            } else if (ViewEventPredictor.checkNotificationPermission(true)) {
                MeActionRunnable(vm, 12).invoke()
            } else {
                ViewEventPredictor.requestNotificationPermission(
                    this, { MeActionRunnable(vm, 12).invoke() }, { MeActionRunnable(vm, 14).invoke() }
                )
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsReporter.reportOnce("HB_Me_pg_enter", null)
        SystemBars.drawBehindStatusBar(this, getColor(R.color.white))
        setLightStatusBar(!CoroutineLauncher.isDarkTheme())
        ui.root.setPadding(0, CoroutineLauncher.statusBarHeight(), 0, 0)
        // When this cached flag is set, updateConsent treats privacy options as required and the
        // consent request gets the cached id. Otherwise the request gets an empty string.
        val engine = MmkvCache.getBoolean("TEST_JUST_SHOW_GDPR", false)
        updateConsent(engine)
        val tag = MmkvCache.getString(
            "TEST_GDPR_ID",
            "TEST-DEVICE-HASHED-ID"
        )
        consentForm?.requestConsent(if (engine) tag else "", false, MeConsentDialog(this, engine))
    }

    fun updateBanner(
        forceReload: Boolean
    ) {
        // The checks run in order. A destroyed activity does nothing, and VIP users never see the
        // banner area. When ads are disabled or the app is initialized, no new ad is requested.
        if (isActivityDestroyed()) return
        if (PayDialogHelper.isVip()) {
            ui.flBanner.visibility = View.GONE
            ui.vBannerLine.visibility = View.GONE
            return
        }
        if (!BaseApplication.isAdEnabled()) {
            // empty is true while a banner is held, and only then do the container and the divider
            // show.
            val empty = bannerAd != null
            ui.flBanner.visibility = if (empty) View.VISIBLE else View.GONE
            ui.vBannerLine.visibility = if (empty) View.VISIBLE else View.GONE
            return
        }
        if (BaseApplication.isInitialized) {
            val empty = bannerAd != null
            ui.flBanner.visibility = if (empty) View.VISIBLE else View.GONE
            ui.vBannerLine.visibility = if (empty) View.VISIBLE else View.GONE
            return
        }
        // When this returns null, the banner held from an earlier call is kept and still decides
        // visibility.
        val result = AdManager.showBannerAd(
            this,
            ui.flBanner,
            "HB_Setting_Banner",
            forceReload, false, SettingAdEventHelper(this, 5)
        )
        result?.let { bannerAd = result }
        val empty = bannerAd != null
        ui.flBanner.visibility = if (empty) View.VISIBLE else View.GONE
        ui.vBannerLine.visibility = if (empty) View.VISIBLE else View.GONE
    }

    private fun startRefreshJob(intervalMs: Long) {
        // A job that is still active blocks a new launch, so at most one refresh waits at a time.
        // lifecycleScope also cancels it when the activity is destroyed.
        if (consentJob?.isActive != true) {
            consentJob = lifecycleScope.launch {
                delay(intervalMs)
                updateBanner(true)
            }
        }
    }

    fun updateConsent(engine: Boolean) {
        val required = consentForm?.consentInfo?.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        if (required || engine) {
            (viewModel as MeVM).premium.postValue(true)
            if (!consentMonitored.getAndSet(true)) {
                // Any failure inside is swallowed, and because consentMonitored is already set,
                // the setup is not tried again for this activity.
                try {
                    val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                    val key = "IABTCF_TCString"
                    val action = ActionFunction(3, this, prefs, key)
                    // Runs once with the current preferences, and the listener then handles later
                    // changes to IABTCF_TCString.
                    action.invoke()
                    val listener =
                        TcStringChangeListener(action, 0)
                    prefs.registerOnSharedPreferenceChangeListener(listener)
                    // The listener is unregistered in onDestroy, so the preferences stop holding
                    // this activity, which reaches them through the action.
                    lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onCreate(owner: LifecycleOwner) {
                            LoadFolderBlock(prefs, key, null)
                        }
                        override fun onDestroy(owner: LifecycleOwner) {
                            prefs.unregisterOnSharedPreferenceChangeListener(listener)
                        }
                    })
                } catch (_: Throwable) {
                }
            }
        } else {
            (viewModel as MeVM).premium.postValue(false)
        }

    }

    override fun onDestroy() {
        // Cancelling first stops a pending refresh from calling updateBanner against a destroyed
        // banner.
        consentJob?.cancel()
        bannerAd?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        ui.followerText.text =
            LanguageRegistry.languages[LocaleManager.selectedLanguage()]?.displayName ?: ""
        val now = 20000L
        val before = SystemClock.elapsedRealtime() - 0L
        // passed is 20000 minus the device uptime, so it is negative once uptime passes 20 s. For
        // example, an uptime of 60000 gives -40000, and delay returns at once for values of 0 or
        // less.
        val passed =now - before
        if (consentJob?.isActive == true) {
            // With forceReload always true, this branch always runs: it drops the pending refresh,
            // updates without a forced reload, and schedules a new refresh 20 s out.
            if (passed <= 0 || forceReload || !autoRefresh) {
                consentJob?.cancel()
                updateBanner(false)
                startRefreshJob(20000L)
            }
        } else {
            startRefreshJob(passed)
        }
    }


    companion object{
        private val DEFAULT_CONFIG = DefaultsHelper(20,0)

        /** Opens the settings ("Me") screen. */
        @JvmStatic
        fun start(context: android.content.Context) {
            val intent = android.content.Intent(context, MeActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity, such as the application.
            if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }
}
