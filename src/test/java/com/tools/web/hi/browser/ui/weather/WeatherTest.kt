package com.tools.web.hi.browser.ui.weather

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WeatherDailyItemBinding
import app.weather2.WeatherInfo
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Weather (job 34): with location allowed, the screen shows the place's city, current, hourly and daily weather, wind and alert; the unit switches to °F. */
@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    @Test
    fun locatedWeatherIsShownAndUnitSwitches() {
        val app = RuntimeEnvironment.getApplication()
        Screens.networkValidated()
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val screen = Robolectric.buildActivity(WeatherActivity::class.java, Intent(app, WeatherActivity::class.java)).setup().get()
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5; longitude = -0.12; time = System.currentTimeMillis()
        })
        assertTrue(Screens.waitFor(10000) { Screens.shows(screen, "London") && Screens.shows(screen, "Today") })
        // The content is drawn (initData hid it at alpha 0, and only the background picture was faded in).
        assertTrue(WeatherActivity.getBinding(screen).svContent.alpha == 1f)
        // The condition (London's) is the string the app picks by the key the back end serves.
        for (shown in listOf("Now", "220° SW 7 knots", "Wind warning until 18:00", "Humidity 82%", "℃", "Weather condition 26", "1013Pa", "Fair")) {
            assertTrue(shown, Screens.shows(screen, shown))
        }
        assertTrue(!Screens.shows(screen, "Unknown weather"))
        // A daily row reads across: the day, its icon, the low, the range bar and the high, side by side.
        val today = Screens.find(screen.window.decorView, "Today")!!
        val day = WeatherDailyItemBinding.bind(generateSequence(today) { it.parent as? View }.first { it.parent is RecyclerView })
        val parts = listOf(day.titleText, day.imageView, day.lowTempText, day.frameView, day.highTempText).map { Screens.bounds(it) }
        assertTrue(parts.toString(), parts.zipWithNext().all { (a, b) -> a.right <= b.left && a.centerY() in b.top..b.bottom })
        val celsius = WeatherActivity.getBinding(screen).tvTemperature.text.toString()
        assertTrue(celsius, celsius.removeSuffix("°").toInt() in 2..14)
        // the dew point follows the current weather's served temperature and humidity (82%: a few degrees under the
        // current temperature, the one the screen shows as now; the time line's entries follow the hour of the day)
        val now = WeatherActivity.getBinding(screen).tempText.text.toString().toInt()
        val dew = WeatherActivity.getBinding(screen).dewpointText.text.toString().removeSuffix("°").toInt()
        assertTrue("$dew at $now", dew in now - 5..now)

        WeatherActivity.getBinding(screen).rlUnit.performClick()
        assertTrue(Screens.shows(screen, "℉"))
        // The temperatures the screens show (here the current weather's) are now in °F, and the screen is opened again to show them.
        val fahrenheit = ((screen.viewModel as WeatherVM).getCurrentWeatherList().value as WeatherInfo).tempText.toInt()
        assertTrue("$now -> $fahrenheit", Math.abs((fahrenheit - 32) * 5 / 9.0 - now) <= 1.0)
        assertTrue(Screens.passTime(3000) { shadowOf(app).peekNextStartedActivity()?.component?.className == WeatherActivity::class.java.name })
    }
}
