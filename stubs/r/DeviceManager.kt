/*
 * Stand-in for camera-camera2's CameraManagerCompat factory as the surface-manager constructor
 * merged into app.reward.RewardAdHandler calls it: the camera service of a context, its callbacks
 * on a handler (the served CameraManagerCompat inside).
 */
package r

import android.content.Context
import android.os.Handler
import androidx.camera.camera2.internal.compat.CameraManagerCompat

class DeviceManager(val cameraManager: CameraManagerCompat) {
    companion object {
        @JvmStatic
        fun create(context: Context, handler: Handler): DeviceManager =
            DeviceManager(CameraManagerCompat.from(context, handler))
    }
}
