package com.tools.web.hi.browser.ui.weather

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import xl.CoroutineLauncher
import kotlinx.coroutines.Job as LoadJob
import app.sync.SyncLock
import app.weather.WeatherLoader
import com.facebook.appevents.i_2
import com.tools.web.hi.browser.ui.base.BaseViewModel

/**
 * Weather values are held as LiveData typed Any?, so observers must cast what they receive.
 * loadWeather hands this instance to the loader it starts.
 */
class WeatherVM : BaseViewModel() {
    private val currentWeather: MutableLiveData<Any?> = MutableLiveData()

    private val hourlyForecast: MutableLiveData<Any?> = MutableLiveData()

    private val dailyForecast: MutableLiveData<Any?> = MutableLiveData()

    private val airQuality: MutableLiveData<Any?> = MutableLiveData()

    private val sunTimes: MutableLiveData<Any?> = MutableLiveData()

    private val alerts: MutableLiveData<Any?> = MutableLiveData()

    private val hourlyList: MutableLiveData<Any?> = MutableLiveData()

    private val temperatureTrend: MutableLiveData<Any?> = MutableLiveData()

    private val weatherTips: MutableLiveData<Any?> = MutableLiveData()

    private var loadJob: LoadJob? = null

    // Lock used by the loading coroutine
    private val loadLock: SyncLock = i_2.a()

    fun loadWeather(from: Int) {
        // Each call starts a new job and overwrites loadJob without cancelling the previous one,
        // so cancelLoad reaches only the latest job.
        this.loadJob = CoroutineLauncher.launch(getScope(), null, null, WeatherLoader(this, null), 3)
    }

    fun getCurrentWeather(): MutableLiveData<Any?> {
        return this.weatherTips
    }

    fun getHourlyAlert(): MutableLiveData<Any?> {
        return this.alerts
    }

    fun getAirTrend(): MutableLiveData<Any?> {
        return this.dailyForecast
    }

    fun getWeatherTrend(): MutableLiveData<Any?> {
        return this.temperatureTrend
    }

    /**
     * The lifecycle callbacks do nothing. Loading is started and stopped only through loadWeather
     * and cancelLoad.
     */
    override fun onCreate(p0: LifecycleOwner) {
    }

    override fun onDestroy(p0: LifecycleOwner) {
    }

    override fun onPause(p0: LifecycleOwner) {
    }

    override fun onResume(p0: LifecycleOwner) {
    }

    override fun onStart(p0: LifecycleOwner) {
    }

    override fun onStop(p0: LifecycleOwner) {
    }

    fun getHourlyList(): MutableLiveData<Any?> {
        return this.hourlyForecast
    }

    fun getCurrentWeatherList(): MutableLiveData<Any?> {
        return this.currentWeather
    }

    fun getCurrentAirInfo(): MutableLiveData<Any?> {
        return this.airQuality
    }

    fun getSunInfo(): MutableLiveData<Any?> {
        return this.sunTimes
    }

    fun cancelLoad() {
        // Does nothing when no load has been started.
        this.loadJob?.cancel(null)
    }

    fun getHourlyAlertInfo(): MutableLiveData<Any?> {
        return this.hourlyList
    }
}
