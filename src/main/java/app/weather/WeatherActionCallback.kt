/*
 * Routes every weather screen callback through one function object whose tag, fixed at
 * construction, picks the action. Tags 0 and 1 take a Location and start weather loads. Tags 2 to
 * 4, 9 and 11 to 16 take a clicked View and open tips, the unit popup, Wi-Fi settings, back
 * navigation or the location permission flow. Tags 5 to 8 and 10 take observed data and update the
 * background, city, alert line, temperature and date. Any other tag treats the argument as a
 * Boolean and handles leaving the screen.
 */
package app.weather

import android.content.Intent
import android.location.Location
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import api.model.ObjectsResponse as ForecastResponse
import api.model.LocationAlerts
import api.model.ViewStateHolder
import app.ads.MmkvCache
import app.ui.binding.BaseBinding as WeatherActivityBinding
import app.weather2.ForecastAlert
import app.weather2.WeatherInfo
import app.weather2.WeatherLocation
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import com.tools.web.hi.browser.ui.weather.WeatherVM
import kotlin.random.Random
import kotlinx.coroutines.launch
import weather.AnchorPopup
import weather.CityListPopup
import weather.ItemData

// One callback type for the weather screen; the tag selects which action runs.
class WeatherActionCallback(
    private val activity: WeatherActivity, private val tag: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // Each branch casts arg unconditionally, so an argument of the wrong type for the tag
        // fails with ClassCastException. Branches using nullable casts accept null and then do
        // nothing.
        when (tag) {
            0 -> {
                this.onLocationResult(arg as Location?)
                return
            }

            1 -> {
                this.onLocationResult(arg as Location?)
                return
            }

            2 -> {
                this.onViewClick(arg as View)
                return
            }

            3 -> {
                this.onViewClick(arg as View)
                return
            }

            4 -> {
                this.onViewClick(arg as View)
                return
            }

            5 -> {
                // Runs when the current weather changes. The background is chosen only once the
                // windInfo forecast is also loaded, and an empty pick keeps the current image.
                val weatherInfo = arg as WeatherInfo?
                if (weatherInfo != null) {
                    val cacheKey = (activity.viewModel as WeatherVM).windInfo
                        .value as ForecastResponse?
                    if (cacheKey != null) {
                        val pickedImage =
                            WeatherStore.pickBackground(weatherInfo, cacheKey)
                        if (pickedImage.isNotEmpty()) {
                            Glide.with(activity)
                                .load(
                                    pickedImage
                                )
                                .placeholder(R.drawable.default_weather_image_bg)
                                .centerCrop().listener(WeatherImageListener(activity, 0))
                                .into(
                                    (activity.binding as WeatherActivityBinding).backgroundImage
                                )
                        }
                    }
                }
            }

            6 -> {
                // A null location leaves the city text as it was.
                val weatherLocation = arg as WeatherLocation?
                if (weatherLocation != null) {
                    WeatherActivity.Companion.getBinding(activity).tvCity.setText(
                        weatherLocation.city
                    )
                }
            }

            7 -> {
                val alerts = arg as LocationAlerts?
                if (alerts != null) {
                    // A null or empty alert list leaves alertText's visibility unchanged, because
                    // this branch only shows the view and never hides it. One headline is picked
                    // at random on each update; with three alerts, for example, the index is 0, 1
                    // or 2.
                    val alertList = alerts.alerts
                    if (alertList != null && alertList.isNotEmpty()) {
                        // The view is set to selected after its text is set, which a TextView with
                        // marquee ellipsizing needs before it scrolls.
                        WeatherActivity.Companion.getBinding(activity).alertText.setVisibility(
                            View.VISIBLE
                        )
                        (activity.binding as WeatherActivityBinding).alertText.setText(
                            (alertList.get(
                                Random.nextInt(alertList.size)
                            ) as ForecastAlert).headline
                        )
                        (activity.binding as WeatherActivityBinding).alertText.setSelected(true)
                    }
                }
            }

            8 -> {
                // Mirrors tag 5 but is driven by the forecast. It reads the current weather from
                // the view model and picks a background only when that weather is present.
                val forecast = arg as ForecastResponse?
                val weatherInfo = (activity.viewModel as WeatherVM).getCurrentWeatherList()
                    .value as WeatherInfo?
                if (weatherInfo != null) {
                    val pickedImage = WeatherStore.pickBackground(weatherInfo, forecast)
                    if (pickedImage.isNotEmpty()) {
                        MmkvCache.get(
                            pickedImage, "zfbhzfef"
                        )
                        Glide.with(activity)
                            .load(
                                pickedImage
                            )
                            .placeholder(R.drawable.default_weather_image_bg)
                            .centerCrop().listener(WeatherImageListener(activity, 1))
                            .into(
                                (activity.binding as WeatherActivityBinding).backgroundImage
                            )
                    }
                }
            }

            9 -> {
                this.onViewClick(arg as View)
                return
            }

            10 -> {
                // Temperature and date are set only when the holder carries a WeatherInfo, but
                // viewTrend gets the holder position either way.
                val holder = arg as ViewStateHolder?
                if (holder != null) {
                    val weather = holder.state as WeatherInfo?
                    if (weather != null) {
                        val binding = WeatherActivity.Companion.getBinding(activity)
                        val temperature = "${weather.temperatureText}°"
                        binding.tvTemperature.setText(temperature)
                        val binding2 = (activity.binding as WeatherActivityBinding)
                        // Uses the same hour split as the list adapters; with an offset of 3600
                        // the formatter uses GMT+1 and nothing is added. A failed format shows --
                        // instead of a date.
                        val timeMillis = (weather.timestampSeconds?.times(1000) ?: 0L) + (weather.timezoneOffset % 3600) * 1000L
                        val offsetHours = weather.timezoneOffset / 3600
                        val dateStr = try {
                            WeatherStore.createGmtFormat(offsetHours, "MM/dd").format(timeMillis)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "--"
                        }
                        binding2.tvDate.setText(dateStr)
                    }
                    WeatherActivity.Companion.getBinding(activity).viewTrend.setText(
                        holder.position.toString()
                    )
                }
            }

            11 -> {
                this.onViewClick(arg as View)
                return
            }

            12 -> {
                this.onViewClick(arg as View)
                return
            }

            13 -> {
                this.onViewClick(arg as View)
                return
            }

            14 -> {
                this.onViewClick(arg as View)
                return
            }

            15 -> {
                this.onViewClick(arg as View)
                return
            }

            16 -> {
                this.onViewClick(arg as View)
                return
            }

            else -> {
                // The cast fails for a non-Boolean argument; otherwise its value is not used. A
                // destroyed activity skips both the ad and the back navigation, and when both run,
                // the ad call comes first.
                arg as Boolean
                if (!activity.isActivityDestroyed()) {
                    AdManager.showAd(
                        activity,
                        "HB_Ad_Weather_Insert"
                    )
                    WeatherActivity.Companion.callSuperOnBackPressed(activity)
                }
            }
        }
    }

    /**
     * Tag 0 always starts a load with code 3. Tag 1 loads with code 5 only while
     * activity.autoRefresh is set, clearing the flag first so that repeated location results
     * trigger a single load until the flag is set again.
     */
    private fun onLocationResult(location: Location?) {
        when (tag) {
            0 -> {
                (activity.viewModel as WeatherVM).loadWeather(3)
            }

            else -> {
                if (activity.autoRefresh) {
                    activity.autoRefresh = false
                    (activity.viewModel as WeatherVM).loadWeather(5)
                }
            }
        }
    }

    /**
     * Each click tag maps to one action. Any tag not listed falls through to the UV index tip,
     * which is where tag 16 lands.
     */
    private fun onViewClick(view: View) {
        when (tag) {
            2 -> {
                activity.showTipPopup(
                    view, activity.getString(R.string.weather_tip_daily_title),
                    activity.getString(R.string.weather_tip_daily_content)
                )
            }

            3 -> {
                // The item order fixes the meaning of the position UnitSelectListener receives:
                // the first item maps to unit 0 and the second to unit 1.
                val items = ArrayList<ItemData>()
                items.add(
                    ItemData(
                        R.string.settings_switch_h5_weather_unit_cel
                    )
                )
                items.add(
                    ItemData(
                        R.string.settings_switch_h5_weather_unit_fah
                    )
                )
                val popup = CityListPopup(activity, items, UnitSelectListener(activity))
                // Storing the popup in activity.helper lets UnitSelectListener dismiss it after a
                // pick.
                activity.helper = popup
                AnchorPopup.showAligned(
                    popup, (activity.binding as WeatherActivityBinding).rlUnit, 2, 3, 0
                )
            }

            4 -> {
                activity.showTipPopup(
                    view, activity.getString(R.string.weather_tip_hourly_title),
                    activity.getString(R.string.weather_tip_hourly_content)
                )
            }

            9 -> {
                activity.startActivity(
                    Intent("android.settings.WIFI_SETTINGS")
                )
                // Any previous check job is cancelled before the new one is stored, so at most one
                // Wi-Fi wait runs from this click. The job runs in lifecycleScope, so it is also
                // cancelled when the activity's lifecycle is destroyed.
                activity.bindingHelper?.cancel()
                activity.bindingHelper = activity.lifecycleScope.launch {
                    val job = WifiSwitchCheckJob(activity)
                    job.run()
                }
            }

            11 -> {
                // Goes through the activity's own back handling instead of finishing directly.
                activity.onBackPressed()
            }

            12 -> {
                WeatherActivity.Companion.handleLocationPermission(activity, true)
            }

            13 -> {
                activity.showTipPopup(
                    view, activity.getString(R.string.weather_tip_location_title),
                    activity.getString(R.string.weather_tip_location_content)
                )
            }

            14 -> {
                activity.showTipPopup(
                    view, activity.getString(R.string.weather_tip_wind_title),
                    activity.getString(R.string.weather_tip_wind_content)
                )
            }

            15 -> {
                activity.showTipPopup(
                    view, activity.getString(R.string.weather_tip_currently_title),
                    activity.getString(R.string.weather_tip_currently_content)
                )
            }

            else -> {
                activity.showTipPopup(
                    view, activity.getString(R.string.weather_tip_uv_index_title),
                    activity.getString(R.string.weather_tip_uv_index_content)
                )
            }
        }
    }
}
