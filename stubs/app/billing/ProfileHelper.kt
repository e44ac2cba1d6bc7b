/*
 * Stand-in for camera-camera2's Camera2CamcorderProfileHelper (not in the served 1.5.3): whether
 * the device records a camera at a quality, through the platform's CamcorderProfile.
 */
package app.billing

import android.media.CamcorderProfile

class ProfileHelper {
    fun hasProfile(cameraId: Int, quality: Int): Boolean = CamcorderProfile.hasProfile(cameraId, quality)
}
