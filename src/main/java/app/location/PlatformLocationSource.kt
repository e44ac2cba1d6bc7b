/*
 * Provides location updates from the platform LocationManager and filters them so only fixes
 * judged better than the last accepted one reach the position callback. startUpdates picks a
 * provider from Criteria, falls back to the first enabled provider, and registers this object as
 * the listener on the main looper. onLocationChanged then compares each fix against lastLocation.
 * Losing the chosen provider, through onProviderDisabled or an OUT_OF_SERVICE status, stops
 * updates and reports LOCATION_SERVICES_DISABLED. The listening flag and provider field carry
 * state between startUpdates, stopUpdates and those provider events.
 */
package app.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Bundle
import android.os.Looper

import app.callbacks.DispatchLambda
import app.flow.TagCallback
import app.translate2.TransLambda

import compat.LocationEnabledChecker

// 基于系统 LocationManager 的定位源
class PlatformLocationSource(val context: Context) : LocationSource, LocationListener {

    val locationManager: LocationManager?
    var positionCallback: TagCallback? = null
    var errorCallback: TransLambda? = null
    var listening: Boolean = false
    var lastLocation: Location? = null
    var provider: String? = null

    init {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    @Synchronized
    override fun onLocationChanged(location: Location) {

        // The first fix, with no lastLocation yet, is always accepted.
        var isBetterLocation = true
        if (lastLocation != null) {

            // A fix more than 120,000 ms newer always wins and one more than 120,000 ms older
            // always loses; anything in between is decided by accuracy.
            val timeDelta = location.time - lastLocation!!.time
            val isSignificantlyNewer = timeDelta > 2 * 60 * 1000L // 2分钟
            val isSignificantlyOlder = timeDelta < -2 * 60 * 1000L
            val isNewer = timeDelta > 0

            if (isSignificantlyNewer) isBetterLocation = true
            else if (isSignificantlyOlder) isBetterLocation = false
            else {

                // Accuracy is a radius in meters, so larger is worse. The difference is truncated
                // to an integer, so 10.7 against 10.2 gives 0 and counts as neither more nor less
                // accurate.
                val accuracyDelta = (location.accuracy - lastLocation!!.accuracy).toInt().toFloat()
                val isLessAccurate = accuracyDelta > 0
                val isMoreAccurate = accuracyDelta < 0
                val isSignificantlyLessAccurate = accuracyDelta > 200

                // Example: a fix 30 s newer at 50 m against 20 m gives delta 30, less accurate but
                // not beyond 200, so it is accepted only when both come from the same provider; a
                // null provider never matches.
                val isFromSameProvider =
                    if (location.provider != null) location.provider == lastLocation!!.provider else false

                // determine location quality using a combination of timeliness and accuracy
                isBetterLocation =
                    isMoreAccurate || isNewer && !isLessAccurate || isNewer && !isSignificantlyLessAccurate && isFromSameProvider
            }
        }

        if (isBetterLocation) {
            lastLocation = location
            positionCallback?.invoke(location)
        }
    }

    /**
     * Reports NONE as the error in every case; when locationManager is null the enabled result is
     * false.
     */
    override fun checkEnabled(listener: DispatchLambda) {
        val enabled: Boolean = if (locationManager == null) false
        else LocationEnabledChecker.isLocationEnabled(
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        )
        listener.invoke(enabled, LocationError.NONE)
    }

    @SuppressLint("MissingPermission")
    override fun startUpdates(activity: Activity, positionChangedCallback: TagCallback, errorCallback: TransLambda) {

        // Enablement is checked before the callbacks are stored, so a disabled result leaves any
        // earlier callbacks in place.
        if (!LocationEnabledChecker.isLocationEnabled(
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            )
        ) {
            errorCallback.invoke(LocationError.LOCATION_SERVICES_DISABLED)
            return
        }

        this.positionCallback = positionChangedCallback
        this.errorCallback = errorCallback

        val criteria = Criteria()
        criteria.isBearingRequired = false
        criteria.isAltitudeRequired = false
        criteria.isSpeedRequired = false

        criteria.accuracy = Criteria.ACCURACY_FINE
        criteria.horizontalAccuracy = Criteria.ACCURACY_HIGH

        criteria.powerRequirement = Criteria.POWER_HIGH
        // With enabledOnly true, getBestProvider considers only enabled providers; a null result
        // becomes an empty string so the blank checks below cover both cases.
        var bestProvider: String = locationManager!!.getBestProvider(criteria, true) ?: ""

        // 没有最佳提供者时，退而使用第一个可用的提供者
        if (bestProvider.trim { it <= ' ' }.isEmpty()) {
            val available = locationManager.getProviders(true)
            if (available.size > 0) bestProvider = available[0]
        }
        provider = bestProvider
        // provider is assigned even when blank; the blank case then reports
        // LOCATION_SERVICES_DISABLED without registering.
        if (bestProvider.trim { it <= ' ' }.isEmpty()) {
            errorCallback.invoke(LocationError.LOCATION_SERVICES_DISABLED)
            return
        }
        listening = true
        locationManager.apply {
            // A minimum time of 0 ms and a minimum distance of 0 m ask for every update the
            // provider produces, delivered on the main looper.
            requestLocationUpdates(
                provider!!, 0L, 0f,
                this@PlatformLocationSource, Looper.getMainLooper()
            )
        }
    }

    @SuppressLint("MissingPermission")
    override fun stopUpdates() {
        listening = false
        locationManager!!.removeUpdates(this)
    }

    override fun onProviderDisabled(provider: String) {
        // Only the provider in use is handled; clearing provider turns later disable events for
        // the same name into no-ops.
        if (this.provider == provider) {
            if (listening) locationManager?.removeUpdates(this)
            errorCallback?.invoke(LocationError.LOCATION_SERVICES_DISABLED)
            this.provider = null
        }
    }

    /**
     * Re-enabling does nothing here; updates resume only through a new startUpdates call.
     */
    override fun onProviderEnabled(provider: String) {

    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        // Only OUT_OF_SERVICE is acted on; other statuses are ignored.
        when (status) {
            LocationProvider.OUT_OF_SERVICE -> onProviderDisabled(provider)
        }
    }

}
