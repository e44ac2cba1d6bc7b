package notify

import android.location.Location

/** The last location a location helper read, and when (0 = never). */
class LocationState {
    @JvmField
    var location: Location? = null

    @JvmField
    var time: Long = 0L
}
