/*
 * Stand-in for camera-core's processing surface (ProcessingSurface) as the surface callback merged
 * into ads.adapter.AdCallbackAdapter uses it: the output surfaces by slot, guarded by lock.
 */
package camera

import android.view.Surface

class SurfaceSink {
    @JvmField
    val lock = Any()

    /** The output surface of each slot (1: the delivered input surface). */
    @JvmField
    val outputs = HashMap<Int, Surface?>()
}
