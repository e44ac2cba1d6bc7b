/*
 * Starts location updates for a caller after a permission check, choosing between the platform
 * LocationManager source and the fused source. start validates permissions, remembers the error
 * callback, stops any previous source, then picks, stores, wraps and starts the new one. Only one
 * source is held in source at a time. stopSource removes it from listeners and also stops its
 * updates. Errors found before a source is chosen go straight to the caller's error callback and
 * end the call.
 */
package app.location

import android.app.Activity
import android.os.Looper

import app.barcode.MessageDispatchHandler
import app.flow.TagCallback
import app.translate2.TransLambda

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.hjq.permissions.XXPermissions

import java.util.concurrent.CopyOnWriteArrayList

// 定位控制：检查权限后选择定位源（Google Play 服务可用时用 FusedLocationSource），并在 30 秒后发送超时消息
class LocationController {

    var source: LocationSource? = null
    var errorCallback: ((LocationError) -> Unit)? = null
    val listeners = CopyOnWriteArrayList<LocationSource>()

    val pending = booleanArrayOf(false)
    val handler = MessageDispatchHandler(this, Looper.getMainLooper(), 7)

    fun start(
        activity: Activity, usePlatform: Boolean,
        positionChangedCallback: LocationCallback2, errorCallback: (LocationError) -> Unit
    ) {
        pending[0] = false
        // 先检查定位权限

        val err: LocationError
        // Any exception from the permission check is reported as PERMISSION_DEFINITIONS_NOT_FOUND
        // and ends start before anything except pending has changed.
        try {
            err = if (!XXPermissions.isGranted(
                    activity.applicationContext,
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            ) LocationError.PERMISSION_DENIED
            else LocationError.NONE
        } catch (e: Exception) {
            errorCallback.invoke(LocationError.PERMISSION_DEFINITIONS_NOT_FOUND)
            return
        }

        // A denied permission returns here, so the stored error callback and the current source
        // stay as they were.
        if (err != LocationError.NONE) {
            errorCallback.invoke(err)
            return
        }
        this.errorCallback = errorCallback

        // Stopping the old source first keeps a repeated start from leaving two sources delivering
        // updates.
        stopSource()

        val applicationContext = activity.applicationContext
        val listener: LocationSource
        if (usePlatform) {
            listener = PlatformLocationSource(applicationContext)
        } else {
            var playServicesAvailable = false
            // NoClassDefFoundError is caught so a build without the Play services classes falls
            // back to PlatformLocationSource; any result code other than SUCCESS does the same.
            try {
                val instance = GoogleApiAvailability.getInstance()
                val code = instance.isGooglePlayServicesAvailable(applicationContext)
                if (code == ConnectionResult.SUCCESS) {
                    playServicesAvailable = true
                }
            } catch (e: java.lang.NoClassDefFoundError) {
            }
            listener = if (playServicesAvailable) FusedLocationSource(applicationContext)
            else PlatformLocationSource(applicationContext)
        }
        source = listener

        val bridgeCallback = TagCallback(this, positionChangedCallback, errorCallback)
        val errorBridge = TransLambda(6, this, errorCallback)

        listeners.add(listener)
        listener.startUpdates(activity, bridgeCallback, errorBridge)

        // Message 1 is posted to handler after 30000 ms, 30 s, on every successful start.
        handler.sendEmptyMessageDelayed(1, 30000L)
    }

    fun stopSource() {
        // No-op when no source is set; otherwise the source leaves listeners, stops its updates
        // and is cleared.
        source?.also {
            listeners.remove(it)
            source?.stopUpdates()
            source = null
        }
    }
}
