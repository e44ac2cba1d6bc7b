package app.weather

import android.os.Looper
import app.common.bind.NullableLiveData
import app.weather2.WeatherInfo

/**
 * The current weather shown outside the weather screen (home header, speed dial, widget); set
 * from the weather card answer or the cached current weather.
 */
class CurrentWeatherLiveData : NullableLiveData<WeatherInfo>() {

    /** Shows [info]; callable from any thread. */
    fun saveWeatherInfo(info: WeatherInfo?) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(info) else postValue(info)
    }

    /** Shows [info] read back from the cache. */
    fun update(info: WeatherInfo?) {
        saveWeatherInfo(info)
    }
}
