package app.pages

import android.location.Location

/**
 * What to do with the position found after the user was asked to turn location on. The position
 * itself is always cached (and the city looked up) by the location code; [DEFAULT] adds nothing to
 * that, since the weather screen reloads from the cache when it comes back.
 */
class LocationCallbacks(val onLocation: (Location?) -> Unit) {

    companion object {
        @JvmField
        val DEFAULT = LocationCallbacks { }
    }
}
