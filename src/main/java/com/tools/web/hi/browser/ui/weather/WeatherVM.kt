package com.tools.web.hi.browser.ui.weather

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import xl.CoroutineLauncher
import kotlinx.coroutines.Job as LoadJob
import kotlinx.coroutines.sync.Mutex
import app.weather.WeatherLoader
import kotlinx.coroutines.launch
import com.tools.web.hi.browser.ui.base.BaseViewModel

/**
 * Weather values are held as LiveData typed Any?, so observers must cast what they receive.
 * loadWeather hands this instance to the loader it starts.
 */
class WeatherVM : BaseViewModel() {
    private val currentWeather: MutableLiveData<Any?> = MutableLiveData()

    private val hourlyForecast: MutableLiveData<Any?> = MutableLiveData()

    val dailyForecast: MutableLiveData<Any?> = MutableLiveData()

    val airQuality: MutableLiveData<Any?> = MutableLiveData()

    val sunTimes: MutableLiveData<Any?> = MutableLiveData()

    val alerts: MutableLiveData<Any?> = MutableLiveData()

    private val hourlyList: MutableLiveData<Any?> = MutableLiveData()

    val temperatureTrend: MutableLiveData<Any?> = MutableLiveData()

    private val weatherTips: MutableLiveData<Any?> = MutableLiveData()

    private var loadJob: LoadJob? = null

    companion object {
        /** The job of vm's running (or last) weather load, or null before the first load. */
        @JvmStatic
        fun getLoadJob(vm: WeatherVM): LoadJob? = vm.loadJob
    }

    // Lock used by the loading coroutine
    val mutex: Mutex = Mutex()

    /** The weather backgrounds (ObjectsResponse) the screen picks its picture from. */
    val windInfo: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Where the location request stands: 2 permission asked, 4 asked to turn location on,
     * 6 location usable.
     */
    val locationState: MutableLiveData<Int> = MutableLiveData()

    fun setLocationState(state: Int) {
        locationState.value = state
    }

    /**
     * Drops the load in progress and loads again once the caller's current work (clearing the
     * caches for the new position) is done.
     */
    fun refreshWeather() {
        cancelLoad()
        this.loadJob = getScope().launch(kotlinx.coroutines.Dispatchers.Main) { WeatherLoader() }
    }

    fun loadWeather(from: Int) {
        // Each call starts a new job and overwrites loadJob without cancelling the previous one,
        // so cancelLoad reaches only the latest job.
        this.loadJob = getScope().launch { WeatherLoader() }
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

    /** The display texts of the current weather (WeatherDisplay), as the detail binding and the weather collector read them. */
    fun getHourlyForecast(): MutableLiveData<Any?> {
        return this.hourlyForecast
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
