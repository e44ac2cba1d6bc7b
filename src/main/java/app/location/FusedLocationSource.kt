/*
 * Provides location updates through the fused location provider client of Google Play services.
 * startUpdates stores the caller's position and error callbacks, then asks the settings client to
 * check a request with a one-hour interval. A success goes to a listener built from this source,
 * and a failure goes to LocationFailureListener. LocationUpdateCallback and
 * LocationFailureListener read this object's callbacks, client, callback and requestCode fields,
 * so startUpdates has to run before updates arrive or the callbacks are still null. stopUpdates
 * detaches the shared callback from the client.
 */
package app.location

import android.app.Activity
import android.content.Context

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

import app.browser.listeners.ActionDispatcher
import app.callbacks.DispatchLambda
import app.flow.TagCallback
import app.news.sync.SuccessCallback
import app.translate2.TransLambda

import java.util.Random

// 基于 Google Play 服务的定位源
class FusedLocationSource(val context: Context) : LocationSource {

    var errorCallback: TransLambda? = null
    var positionCallback: TagCallback? = null
    val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Random request code in 0..65535, since nextInt(1 shl 16) excludes 65536;
     * LocationFailureListener passes it to startResolutionForResult so the activity can match the
     * dialog result.
     */
    val requestCode: Int = synchronized(this) {
        Random().nextInt(1 shl 16)
    }
    /**
     * One callback instance is shared: LocationFailureListener registers it with the client and
     * stopUpdates removes it, so removal only works on this same object.
     */
    val callback = LocationUpdateCallback(this)
    val locationCallback: LocationUpdateCallback get() = callback

    override fun checkEnabled(listener: DispatchLambda) {
        // Checks the settings with a request that carries no location request, and hands the
        // result to a completion listener wrapping the caller's listener.
        LocationServices.getSettingsClient(context).checkLocationSettings(LocationSettingsRequest.Builder().build())
            .addOnCompleteListener(com.google.firebase.messaging.m_2(listener, 4) as com.google.android.gms.tasks.OnCompleteListener<com.google.android.gms.location.LocationSettingsResponse>)
    }

    override fun startUpdates(activity: Activity, positionChangedCallback: TagCallback, errorCallback: TransLambda) {

        // Callbacks are stored before the settings check so LocationUpdateCallback can reach them
        // once updates start.
        this.positionCallback = positionChangedCallback
        this.errorCallback = errorCallback

        // Interval is 1000 * 3600 ms = 3,600,000 ms, one hour.
        val req = LocationRequest.Builder(1000L * 3600).build()
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(req)

        val locationSettingsRequest = builder.build()
        val settingsClient = LocationServices.getSettingsClient(context)

        val task = settingsClient.checkLocationSettings(locationSettingsRequest)
        val onSuccess = ActionDispatcher(this, 21)
        task.addOnSuccessListener(SuccessCallback(3, onSuccess))
            .addOnFailureListener(LocationFailureListener(activity, this, errorCallback))
    }

    override fun stopUpdates() {
        locationClient.removeLocationUpdates(callback)
    }

    companion object
}
