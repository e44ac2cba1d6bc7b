package compat

import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/**
 * Whether the device's location setting is on.
 */
object LocationEnabledChecker {

    @JvmStatic
    fun isLocationEnabled(locationManager: LocationManager): Boolean =
        LocationManagerCompat.isLocationEnabled(locationManager)
}
