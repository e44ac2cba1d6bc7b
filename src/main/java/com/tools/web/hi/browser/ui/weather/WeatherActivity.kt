/*
 * Runs the weather screen: it inflates the layout, wires the taps, feeds the WeatherVM's live data
 * into the hourly and daily lists and the other panels, and drives location and ad loading.
 * Location work starts in handleLocationPermission. It asks for the permission, then asks for
 * location to be turned on, and once both hold it refreshes the weather and requests a fix.
 * locationRequestState remembers which question was last asked, so the pass that onResume launches
 * after the user returns can report it. onResume runs that pass only when needsRefresh is false
 * (initView sets it back to true while offline) and calls showAd each time. A WeatherUpdateEvent
 * on the shared channel reopens the screen through restartSelf.
 */
package com.tools.web.hi.browser.ui.weather

import app.ads.AdManager
import app.ads.AdState
import app.analytics2.AnalyticsReporter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.anim.AnimBindings
import app.dialog.BaseActivity
import app.billing.PayDialogHelper
import app.ui.binding.BaseBinding
import app.ui.SystemBars
import com.google.android.gms.common.GoogleApiAvailability
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.media2.DimensionUtils
import app.binding.TextBindingAdapters
import events.WeatherUpdateEvent
import fonts.AdService
import app.weather.DailyAdapter
import app.weather.HourlyAdapter
import app.weather.TitleDescPopup
import forecast.WeatherItemDecoration
import app.weather.WeatherStore
import app.weather.WeatherActionCallback
import androidx.lifecycle.Observer
import kotlinx.coroutines.Job as LoadJob
import app.location.FusedLocationSource
import app.location.LocationUtils
import app.location.PlatformLocationSource
import app.ads.AbstractBidAd as AdLoaderSelector
import app.analytics3.FcmNotificationParams
import app.ads.MmkvCache
import xl.CoroutineLauncher
import androidx.lifecycle.ViewModelProvider
import weather.AnchorPopup
import weather.CityListPopup

class WeatherActivity : BaseActivity() {
    /**
     * The last native ad handle returned by AdManager.loadNative; showAd keeps the old one when a
     * load returns null, and whether it is set decides if flAd stays visible.
     */
    var adView: AdLoaderSelector? = null
    val itemSpacing = CoroutineLauncher.dp(28).toInt()

    var autoRefresh = true
    var helper: CityListPopup? = null
    /**
     * Alternates on unforced passes: after the enable-location check has been shown, the next
     * unforced pass while location is still off only clears this flag, and the one after shows the
     * check again; a forced pass (the location icon) always shows it.
     */
    var gpsRequested = false

    // 1 after asking for the location permission, 0 after asking to turn location on, -1 otherwise
    var locationRequestState = -1

    /** The same state as [locationRequestState], under the name the location-check callback uses. */
    var isFetchingLocation: Int
        get() = locationRequestState
        set(value) {
            locationRequestState = value
        }

    /**
     * Same alternation as gpsRequested, but for the permission dialog.
     */
    var permissionDenied = false

    /**
     * Starts true so the first onResume runs initView; initView sets it back to true whenever
     * there is no network, which makes a later onResume try again.
     */
    var needsRefresh = true
    var bindingHelper: LoadJob? = null

    val weatherBinding: BaseBinding
        get() = binding!! as BaseBinding

    fun handleLocationPermission(force: Boolean) {
        val granted = XXPermissions.isGranted(
            applicationContext,
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
        if (!granted) {
            // An unforced pass right after a request, such as when the screen resumes from the
            // permission dialog, only clears the flag, so a denial does not reopen the dialog at
            // once; the icon tap passes force and always asks.
            if (!force && permissionDenied) {
                permissionDenied = false
            } else {
                permissionDenied = true
                locationRequestState = 1
                AnalyticsReporter.reportOnce("HB_Perm_location_show", null)
                XXPermissions.with(this)
                    .permission(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                    )
                    .request { _, allGranted ->
                        if (allGranted) {
                            handleLocationPermission(false)
                        }
                    }
                (this.viewModel as WeatherVM).setLocationState(2)
            }
        } else {
            if (LocationUtils.isLocationEnabled(applicationContext)) {
                var event = "HB_Perm_location_open"
                // State 0 or 1 means the user is back from one of the two questions: state 0
                // reports HB_Perm_gps_open and state 1 HB_Perm_location_open, and either one
                // resets to -1 so the report and refresh happen once.
                val state = locationRequestState
                if (state == 0 || state == 1) {
                    locationRequestState = -1
                    if (state == 0) {
                        event = "HB_Perm_gps_open"
                    }
                    AnalyticsReporter.reportOnce(event, null)
                    (this.viewModel as WeatherVM).refreshWeather()
                    // Clearing the cached current and forecast weather and zeroing the stored
                    // alert request time makes the next loads fetch fresh data for the new
                    // position.
                    WeatherStore.clearCurrentCache()
                    WeatherStore.clearForecastCache()
                    MmkvCache.putLong(0L, "WEATHER_ALERT_REQ_TIME")
                    weatherBinding.ivLocation.visibility = View.GONE
                } else {
                    weatherBinding.ivLocation.visibility = View.GONE
                    (this.viewModel as WeatherVM).setLocationState(6)
                }
                // When a fix arrives, the callback first shows the last stored city name, or empty
                // text if none is stored, and then hands the result to the callback object.
                LocationUtils.requestLocation(this) {
                    weatherBinding.tvCity.text = MmkvCache.getString("KEY_LAST_LOC_CITY", null) ?: ""
                    WeatherActionCallback(this, 1).invoke(it)
                }
                // Returning here skips the last line, so the location icon stays hidden once
                // permission and location are both on.
                return
            }
            // Permission is granted but location is off, so the permission question has been
            // answered and its event is reported here; the GPS event waits for a later pass.
            if (locationRequestState == 1) {
                locationRequestState = -1
                AnalyticsReporter.reportOnce("HB_Perm_location_open", null)
            }
            if (!force && gpsRequested) {
                gpsRequested = false
            } else {
                gpsRequested = true
                val context = applicationContext
                var gmsAvailable = true
                try {
                    val instance = GoogleApiAvailability.getInstance()
                    // Any result other than 0 (ConnectionResult.SUCCESS) means Play services can't
                    // be used, and NoClassDefFoundError covers the library being absent at run
                    // time; both fall back to the platform location source.
                    if (instance.isGooglePlayServicesAvailable(context) != 0) {
                        gmsAvailable = false
                    }
                } catch (e: NoClassDefFoundError) {
                    gmsAvailable = false
                }
                val source = if (gmsAvailable) FusedLocationSource(context) else PlatformLocationSource(context)
                // If location is off, the check's callback marks the request (isFetchingLocation = 0)
                // so the next successful pass reports HB_Perm_gps_open, and shows the sheet.
                source.checkEnabled(app.callbacks.DispatchLambda(this, 7))
                (this.viewModel as WeatherVM).setLocationState(4)
            }
        }
        // Reached on every path that leaves permission or location off, so the icon stays
        // available as a retry.
        weatherBinding.ivLocation.visibility = View.VISIBLE
    }

    suspend fun restartSelf() {
        // After a 300 ms wait the screen is started again through the application context, which
        // is why FLAG_ACTIVITY_NEW_TASK is needed; CLEAR_TOP with SINGLE_TOP clears activities
        // above an existing instance and hands the intent to it instead of stacking a second copy.
        CoroutineLauncher.delay(300L)
        // Stops a screen that is already closing from starting itself again.
        if (!isFinishing && !isDestroyed) {
            try {
                val intent = Intent(
                    this@WeatherActivity,
                    WeatherActivity::class.java
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                BaseApplication.getApplication().startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(WeatherVM::class.java)
    }

    override fun createBinding(): ViewDataBinding {
        return BaseBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Online: the content is shown, and the ad frame is made visible only if native ads may be
        // shown (otherwise its visibility is left as it was). Offline: the no-network panel
        // replaces the content and needsRefresh is set so a later onResume rebuilds.
        if (FcmNotificationParams.isInternetAvailable(applicationContext)) {
            weatherBinding.llNoNetwork.visibility = View.GONE
            this.weatherBinding.svContent.visibility = View.VISIBLE
            if (!AdManager.canShowNativeAd()) {
                return
            }
            this.weatherBinding.flAd.visibility = View.VISIBLE
            return
        }
        this.needsRefresh = true
        this.weatherBinding.svContent.visibility = View.GONE
        this.weatherBinding.llNoNetwork.visibility = View.VISIBLE
    }

    override fun initData(bundle: Bundle?) {
        AdState.prepare()
        SystemBars.drawBehindStatusBar(this, getColor(R.color.player_background))
        SystemBars.setLightStatusBar(this, false)
        AnalyticsReporter.reportOnce("HB_Weather_pg_enter", null)
        this.weatherBinding.backgroundImage.alpha = 0.0f
        // Padding the title bar by the status bar height keeps it below the status bar that the
        // screen draws behind.
        this.weatherBinding.rlTitle.setPadding(0, SystemBars.statusBarHeight(), 0, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.weatherBinding.tvCity.typeface = AdService.primaryTypeface()
            this.weatherBinding.tvTemperature.typeface = AdService.secondaryTypeface()
        }

        // The retry button only re-runs the network check in initView; it starts no weather load
        // by itself.
        CoroutineLauncher.setOnClick(this.weatherBinding.tvRefresh) {
            initView()
        }
        CoroutineLauncher.setOnClick(this.weatherBinding.ivBack) {
            finish()
        }
        CoroutineLauncher.setOnClick(this.weatherBinding.ivLocation) {
            handleLocationPermission(true)
        }

        val hourlyAdapter = HourlyAdapter()
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the hourly items scroll sideways.
        this.weatherBinding.rvHourly.layoutManager = LinearLayoutManager(
            this, 0,
            false
        )
        this.weatherBinding.rvHourly.adapter = hourlyAdapter
        this.weatherBinding.rvHourly.addItemDecoration(WeatherItemDecoration(this))
        val dailyAdapter = DailyAdapter()
        this.weatherBinding.rvDaily.layoutManager = LinearLayoutManager(this)
        this.weatherBinding.rvDaily.adapter = dailyAdapter
        CoroutineLauncher.setOnClick(this.weatherBinding.ivDewInfo) {
            showTipPopup(
                this.weatherBinding.ivDewInfo,
                getString(R.string_tip.weather_tip_dew_title),
                getString(R.string_tip.weather_tip_dew_content)
            )
        }
        CoroutineLauncher.setOnClick(this.weatherBinding.ivHumidityInfo) {
            showTipPopup(
                this.weatherBinding.ivHumidityInfo,
                getString(R.string_tip.weather_tip_humidity_title),
                getString(R.string_tip.weather_tip_humidity_content)
            )
        }
        CoroutineLauncher.setOnClick(this.weatherBinding.ivPressureInfo) {
            showTipPopup(
                this.weatherBinding.ivPressureInfo,
                getString(R.string_tip.weather_tip_pressure_title),
                getString(R.string_tip.weather_tip_pressure_content)
            )
        }
        CoroutineLauncher.setOnClick(this.weatherBinding.ivRainInfo) {
            showTipPopup(
                this.weatherBinding.ivRainInfo,
                getString(R.string_tip.weather_tip_rain_title),
                getString(R.string_tip.weather_tip_rain_content)
            )
        }
        CoroutineLauncher.setOnClick(this.weatherBinding.ivUviInfo) {
            showTipPopup(
                this.weatherBinding.ivUviInfo,
                getString(R.string_tip.weather_tip_uvi_title),
                getString(R.string_tip.weather_tip_uvi_content)
            )
        }
        CoroutineLauncher.setOnClick(this.weatherBinding.rlUnit) {
            // Each tap flips the store's unit (0 ℃, 1 ℉; the screen then shows the weather in it)
            // and the label.
            val isApp = WeatherStore.unit != 1
            if (isApp) {
                WeatherStore.setUnit(1)
                this.weatherBinding.tvUnit.text = "℉"
            } else {
                WeatherStore.setUnit(0)
                this.weatherBinding.tvUnit.text = "℃"
            }
        }
        CoroutineLauncher.setOnClick(this.weatherBinding.ivVisibilityInfo) {
            showTipPopup(
                this.weatherBinding.ivVisibilityInfo,
                getString(R.string_tip.weather_tip_visibility_title),
                getString(R.string_tip.weather_tip_visibility_content)
            )
        }
        // Any WeatherUpdateEvent posted to this channel launches restartSelf in a coroutine, which
        // reopens the screen after its delay.
        TextBindingAdapters.channel(WeatherUpdateEvent::class.java.name).observe<Any?>(this) {
            CoroutineLauncher.launch(
                TextBindingAdapters.lifecycleScope(this),
                null,
                null,
                { restartSelf() },
                3
            )
        }
        // The current weather panel is filled by the layout's data binding; these observers fill
        // the lists, the city, the alerts, the background and the coldest-day summary.
        val vm = this.viewModel as WeatherVM
        vm.getCurrentWeatherList().observe(this, Observer(WeatherActionCallback(this, 5)))
        // The hourly forecast.
        vm.sunTimes.observe(this) { list ->
            (this.weatherBinding.rvHourly.adapter as HourlyAdapter).setData(list as List<*>?)
        }
        // The daily forecast.
        vm.airQuality.observe(this) {
            // Every daily emission, null included, also tries to load the native ad, so the ad is
            // requested once the forecast arrives.
            showAd(false)
            if (it != null) {
                (this.weatherBinding.rvDaily.adapter as DailyAdapter).setData(it as List<*>?)
            }
        }
        vm.alerts.observe(this, Observer(WeatherActionCallback(this, 6)))
        vm.temperatureTrend.observe(this, Observer(WeatherActionCallback(this, 7)))
        vm.windInfo.observe(this, Observer(WeatherActionCallback(this, 8)))
        vm.dailyForecast.observe(this, Observer(WeatherActionCallback(this, 10)))
        // Shows the last stored city right away, before any location fix; the text is empty when
        // none is stored.
        var cityName = MmkvCache.getString("KEY_LAST_LOC_CITY", null)
        if (cityName == null) {
            cityName = ""
        }
        this.weatherBinding.tvCity.text = cityName
    }

    fun showTipPopup(anchor: View, title: String, content: String) {
        val titleDescPopup = TitleDescPopup(this, title, content)
        val iArr = IntArray(2)
        anchor.getLocationOnScreen(iArr)
        val i = iArr[1]
        val i3 = DimensionUtils.displayMetrics().heightPixels / 2
        // The popup opens on the side of the anchor with more room. For example, on a 2000 px tall
        // display an anchor at y = 1400 is below the middle (1000) and takes the first alignment
        // with a negative offset, while one at y = 600 takes the second alignment with a positive
        // offset.
        if (i > i3) {
            AnchorPopup.showAligned(
                titleDescPopup,
                anchor,
                1,
                3,
                -CoroutineLauncher.dp(12).toInt()
            )
        } else {
            AnchorPopup.showAligned(
                titleDescPopup,
                anchor,
                2,
                3,
                CoroutineLauncher.dp(12).toInt()
            )
        }
    }

    fun showAd(refresh: Boolean) {
        // VIP users never see the native ad.
        if (PayDialogHelper.isVip()) {
            this.weatherBinding.flAd.visibility = View.GONE
            return
        }
        // No load starts while the app isn't running, the screen is paused, a full-screen ad is up
        // or BaseApplication.isInitialized is true; in these cases the frame stays visible only if
        // an earlier ad is held.
        val isRunning = BaseApplication.isRunning()
        if (!isRunning) {
            weatherBinding.flAd.visibility = if (adView == null) View.GONE else View.VISIBLE
            return
        }
        if (isPaused) {
            weatherBinding.flAd.visibility = if (adView == null) View.GONE else View.VISIBLE
            return
        }
        if (AdState.isFullScreenShowing()) {
            weatherBinding.flAd.visibility = if (adView == null) View.GONE else View.VISIBLE
            return
        }
        if (BaseApplication.isInitialized) {
            weatherBinding.flAd.visibility = if (adView == null) View.GONE else View.VISIBLE
            return
        }
        weatherBinding.flAd.visibility = View.VISIBLE
        // loadNative fills flAd, and the callback re-checks visibility when loading ends, since
        // adView may have been set by then.
        val loaderSelector = AdManager.loadNative(
            this,
            weatherBinding.flAd,
            "HB_Ad_Weather_Native",
            R.layout.native_ad_weather,
            refresh
        ) {
            weatherBinding.flAd.visibility = if (adView == null) View.GONE else View.VISIBLE
        }
        // A null result keeps the previous ad rather than dropping it.
        if (loaderSelector != null) {
            adView = loaderSelector
        }
        weatherBinding.flAd.visibility = if (adView == null) View.GONE else View.VISIBLE
    }

    override fun onBackPressed() {
        // Back first shows the weather interstitial and runs the real back action in its
        // completion callback.
        AnimBindings.showInterstitial(
            this,
            AdManager.getInterstitialAd(
                this,
                "HB_Ad_Weather_Insert",
                null,
                true,
                false,
                20
            ),
            false
        ) { super.onBackPressed() }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.adView?.onReady()
    }

    override fun onPause() {
        super.onPause()
        // Location updates stop while the screen is hidden; the location pass in onResume can
        // start them again through requestLocation.
        LocationUtils.logger.stopSource()
    }

    override fun onResume() {
        super.onResume()
        // Trace: if needsRefresh is false, the location pass is launched and then the ad is tried.
        // If needsRefresh is true but the device is offline, only the ad is tried. If needsRefresh
        // is true and the device is online, the flag is cleared, initView runs, and the location
        // pass runs unless initView found the network gone and set the flag back.
        if (!this.needsRefresh || !FcmNotificationParams.isInternetAvailable(this)) {
            if (!this.needsRefresh) {
                CoroutineLauncher.launch(
                    TextBindingAdapters.lifecycleScope(this),
                    null,
                    null,
                    { handleLocationPermission(false) },
                    3
                )
            }
            this.showAd(false)

        } else {
            this.needsRefresh = false
            this.initView()
            if (!this.needsRefresh) {
                CoroutineLauncher.launch(
                    TextBindingAdapters.lifecycleScope(this),
                    null,
                    null,
                    { handleLocationPermission(false) },
                    3
                )
            }
            this.showAd(false)

        }
    }

    /** The back action without the interstitial (run once the interstitial is done). */
    fun superOnBackPressed() {
        super.onBackPressed()
    }

    companion object {
        /** Opens the weather screen. */
        @JvmStatic
        fun start(context: android.content.Context) {
            val intent = android.content.Intent(context, WeatherActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Static entry points for callers outside the class; each one forwards to the matching
         * instance member.
         */
        @JvmStatic
        fun handleLocationPermission(activity: WeatherActivity, force: Boolean) {
            activity.handleLocationPermission(force)
        }

        /** Opens the screen anew (after location or network came on). */
        @JvmStatic
        suspend fun restartAfterDelay(activity: WeatherActivity) {
            activity.restartSelf()
        }

        @JvmStatic
        fun getBinding(activity: WeatherActivity): BaseBinding = activity.weatherBinding

        @JvmStatic
        fun callSuperOnBackPressed(activity: WeatherActivity) {
            activity.superOnBackPressed()
        }
    }
}
