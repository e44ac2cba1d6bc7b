/*
 * Keeps the last known position, region and city in a key-value cache and starts one-off location
 * requests through a shared controller. Both request methods pass a LocationCallback2, which
 * updates the cached coordinates and, after a move, clears the region and looks up the city before
 * the caller's callback runs. Error callbacks hold the activity weakly and act only while it is
 * neither finishing nor destroyed.
 */
package app.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import app.ads.MmkvCache
import image.ImageBindingAdapters
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.app.BaseApplication
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object LocationUtils {

    /**
     * One controller serves every request, and both request methods call start on it.
     */
    val logger = LocationController()

    fun getLastLatLon(): Pair<Double, Double> {
        return Pair(
            MmkvCache.getDouble("KEY_LAST_LOC_LAT"),
            MmkvCache.getDouble("KEY_LAST_LOC_LON")
        )
    }

    /**
     * 保存最新区域版本号和 regionId
     */
    fun saveRegion(regionId: Long?, version: Long?) {
        // Null ids or versions are stored as 0, the same value getLastRegion returns when nothing
        // was saved.
        MmkvCache.put(version ?: 0L, "KEY_LAST_LOC_REGION_VERSION")
        MmkvCache.put(regionId ?: 0L, "KEY_LAST_LOC_REGION_ID")
    }

    /**
     * 获取最新一次的区域版本号和 regionId
     */
    fun getLastRegion(): Pair<Long, Long> {
        // The pair is (version, regionId), the reverse of saveRegion's parameter order.
        return Pair(
            MmkvCache.getLong("KEY_LAST_LOC_REGION_VERSION", 0L),
            MmkvCache.getLong("KEY_LAST_LOC_REGION_ID", 0L)
        )
    }

    /**
     * 检查系统设置里“定位服务”是否开启
     */
    fun isLocationEnabled(context: Context): Boolean {
        // Any failure, including a missing service or one that is not a LocationManager, is
        // printed and reported as disabled.
        return try {
            val lm = context.getSystemService(Context.LOCATION_SERVICE)
            compat.LocationEnabledChecker.isLocationEnabled(lm as LocationManager)
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }

    /**
     * 请求一次精确定位。
     * 调用前请自行检查并申请精确定位权限。
     *
     * @param activity 当前前台 Activity
     * @param onUpdate 定位结果回调
     */
    fun requestLocation(activity: Activity, onUpdate: (Location?) -> Unit) {
        val weakA = WeakReference(activity)
        // Without coarse and fine location permission the callback gets null at once and no
        // request starts.
        if (
            !XXPermissions.isGranted(
                activity.applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            return onUpdate(null)
        }
        logger.start(
            activity = activity,
            usePlatform = false,
            positionChangedCallback = LocationCallback2(0, onUpdate as (Any?) -> Any?),
            errorCallback = {
                val host = weakA.get()
                if (host != null && !host.isFinishing && !host.isDestroyed) {
                    onUpdate(null)
                }
            }
        )
    }

    /**
     * Asks for location to be turned on: through Play services' settings dialog where it is
     * available, else the system location settings screen opens. A position found afterwards goes
     * to [callbacks].
     */
    fun openLocationSettings(activity: Activity, callbacks: app.pages.LocationCallbacks) {
        val weakA = WeakReference(activity)
        logger.start(
            activity = activity,
            usePlatform = false,
            positionChangedCallback = LocationCallback2(1) { callbacks.onLocation(it as Location?) },
            errorCallback = { error ->
                val host = weakA.get()
                if (error == LocationError.LOCATION_SERVICES_DISABLED && host != null && !host.isFinishing && !host.isDestroyed) {
                    host.startActivity(android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }
        )
    }

    fun resolveCity(location: Location, onUpdate: (Location) -> Any?) {
        // A non-empty cached city skips the lookup, and the callback runs at once.
        val city = MmkvCache.getString("KEY_LAST_LOC_CITY", null)
        if (city.isNullOrEmpty()) {
            ImageBindingAdapters.scope().launch(kotlinx.coroutines.Dispatchers.Main) {
                // Geocoding blocks, so it runs on IO while the Main coroutine awaits its result.
                val nc = async(kotlinx.coroutines.Dispatchers.IO) {
                    var result = ""
                    try {
                        val c = BaseApplication.getContext().resources.configuration
                        val lo = c.locales
                        // The first configured app locale is used for the address; with no
                        // locales, English is used.
                        val locale: Locale = if (lo.size() > 0) {
                            lo[0]
                        } else {
                            Locale.ENGLISH
                        }
                        val geocoder = Geocoder(BaseApplication.getContext(), locale)
                        val address = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                        if (!address.isNullOrEmpty()) {
                            val a = address[0]
                            if (a != null) {
                                a.countryName
                                a.adminArea
                                // Locality is preferred and sub-locality is the fallback; an
                                // exception leaves the result as an empty string.
                                result = a.locality ?: ""
                                val aa = a.subLocality
                                if (result.isNullOrEmpty()) {
                                    result = aa
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    result
                }
                // The result is cached even when empty, so an empty city is looked up again next
                // time; the callback then runs on Main.
                MmkvCache.put(nc.await(), "KEY_LAST_LOC_CITY")
                onUpdate(location)
            }
        } else {
            onUpdate(location)
        }
    }
}
