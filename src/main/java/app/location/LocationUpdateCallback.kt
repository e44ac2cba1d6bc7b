/*
 * Relays fused-provider events to the callbacks stored on FusedLocationSource, with both methods
 * synchronized on this callback instance.
 */
package app.location

import android.util.Log

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback(val source: FusedLocationSource) : LocationCallback() {
    @Synchronized
    override fun onLocationAvailability(availability: LocationAvailability) {
        if (!availability.isLocationAvailable) {
            source.errorCallback?.invoke(LocationError.LOCATION_SERVICES_DISABLED)
        }
    }

    @Synchronized
    override fun onLocationResult(locationResult: LocationResult) {
        // Without a position callback, this callback is removed from the client to stop updates,
        // and ERROR_WHILE_ACQUIRING_POSITION is reported if an error callback exists.
        if (source.positionCallback == null) {
            Log.e("FlutterGeolocator", "LocationCallback was called with empty locationResult or no positionChangedCallback was registered.")
            source.locationClient.removeLocationUpdates(this)
            source.errorCallback?.invoke(LocationError.ERROR_WHILE_ACQUIRING_POSITION)
            return
        }

        // Only the most recent location of the batch is forwarded.
        val topOfList = locationResult.lastLocation

        source.positionCallback?.invoke(topOfList)
    }
}
