package app.callbacks

import android.view.View
import app.analytics2.AnalyticsReporter
import app.location.LocationError
import app.location.LocationUtils
import app.media3.ActionTask
import app.ui.binding.BaseBinding as ActivityWeatherBinding
import app.weather.SimpleSheetFragment
import app.weather.WeatherActionCallback
/* Imports of the library-copy kinds that are out of the build:
import com.facebook.t_2
import com.facebook.FacebookSdk
*/
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.home.tabs.HomeFragment
import com.tools.web.hi.browser.ui.weather.WeatherActivity
/* Imports of the library-copy kinds that are out of the build:
import lp.KeyValueSink
import kotlin.jvm.internal.Ref
import xl.q_2
*/

/**
 * Shared two-argument callback; [kind] selects what is done with [target].
 */
class DispatchLambda(
    private val target: Any?,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Each branch casts its arguments without checks, so the wrong types for a kind throw
     * ClassCastException.
     */
    override fun invoke(p0: Any?, p1: Any?) {
        when (kind) {
            /* Kind 0: Facebook SDK's executor task (library copy, no caller here); out of the build.
            0 -> {
                p0 as String?
                val code = p1 as Int?
                val list = target as List<*>
                val task = t_2(7, code, list)
                try {
                    // An exception while submitting the task is caught and dropped, so the caller
                    // never sees it.
                    FacebookSdk.getExecutor().execute(task)
                } catch (e: Exception) {}
            }
            */
            1 -> { val h = target as com.google.gson.JsonObject; h.addProperty(p0 as String, p1 as String) }
            /* Kinds 2-3: Facebook SDK's key-value writers (library copies, no caller here); out of the build.
            2 -> { val h = (target as Ref.ObjectRef<*>).element as KeyValueSink; h.add(p0 as String, p1 as String) }
            3 -> { val h = target as KeyValueSink; h.add(p0 as String, p1 as String) }
            */
            4 -> {
                val tabId = p0 as String
                val path = p1 as String
                val activity = target as com.tools.web.hi.browser.ui.file.BrowseAudioActivity
                // Reselecting the current path does nothing, so playlist mode only changes
                // together with a new path.
                if (activity.audioPath != path) {
                    // Any tab other than "TAB_PLAYLIST" turns playlist mode off.
                    activity.playlistMode = (tabId == "TAB_PLAYLIST")
                    activity.audioPath = path
                    activity.reloadAudio()
                }
            }
            5 -> {
                val tabId = p0 as String
                val path = p1 as String
                val activity = target as com.tools.web.hi.browser.ui.file.BrowseVideoActivity
                if (activity.videoPath != path) {
                    activity.playlistMode = (tabId == "TAB_PLAYLIST")
                    activity.videoPath = path
                    activity.reloadVideo()
                }
            }
            6 -> {
                val show = p0 as Boolean
                p1 as String
                val fragment = target as com.tools.web.hi.browser.ui.home.tabs.HomeFragment
                if (show) {
                    // The flag is set before scheduling. Hiding only clears it, and nothing is
                    // cancelled here.
                    fragment.canLoadAd = true
                    fragment.scheduleAdLoad()
                } else {
                    fragment.canLoadAd = false
                }
            }
            else -> {
                // The else branch handles every kind outside 0–6, so any unknown kind runs the
                // weather path.
                val fetching = p0 as Boolean
                p1 as LocationError
                val activity = target as com.tools.web.hi.browser.ui.weather.WeatherActivity
                // When not fetching, the sheet and permission layout are shown. Otherwise location
                // is requested and the layout is hidden. binding!! throws if binding is null.
                if (!fetching) {
                    activity.isFetchingLocation = 0
                    val dialog = SimpleSheetFragment()
                    dialog.dismissCallback = { ActionTask(activity, 28).invoke() }
                    dialog.showSheet(activity.getSupportFragmentManager())
                    AnalyticsReporter.logEvent("HB_Perm_gps_show", null)
                    (activity.binding!! as ActivityWeatherBinding).permissionLayout.setVisibility(View.VISIBLE)
                } else {
                    LocationUtils.requestLocation(activity, WeatherActionCallback(activity, 0))
                    (activity.binding!! as ActivityWeatherBinding).permissionLayout.setVisibility(View.GONE)
                }
            }
        }
    }
}
