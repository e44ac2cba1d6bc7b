/*
 * Stand-in for camera-camera2's SupportedSurfaceCombination (its constructor is not public in the
 * served 1.5.3) as the surface-manager constructor merged into app.reward.RewardAdHandler makes
 * one per camera: the camera, its service and the recording-profile helper it is checked with.
 */
package app.dispatch2

import android.content.Context
import app.billing.ProfileHelper
import r.DeviceManager

class DeviceProfile(
    val context: Context,
    val cameraId: String,
    val manager: DeviceManager,
    val profileHelper: ProfileHelper
)
