package app.location

import android.app.Activity
import app.callbacks.DispatchLambda
import app.flow.TagCallback
import app.translate2.TransLambda

/**
 * A provider of position updates (Play services' fused provider or the platform LocationManager).
 */
interface LocationSource {

    /** Tells [listener] whether location is switched on (Boolean) with the error [LocationError.NONE]. */
    fun checkEnabled(listener: DispatchLambda)

    /** Starts delivering fixes to [positionChangedCallback]; failures go to [errorCallback] as a [LocationError]. */
    fun startUpdates(activity: Activity, positionChangedCallback: TagCallback, errorCallback: TransLambda)

    /** Stops the updates started by [startUpdates]. */
    fun stopUpdates()
}
