/*
 * Mirrors torch on/off changes from CameraManager into the camera view model's torchState for
 * every camera id.
 */
package app.camera

import android.hardware.camera2.CameraManager
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity

internal class TorchStateCallback(val activity: CameraTransActivity) : CameraManager.TorchCallback() {
    override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
        super.onTorchModeChanged(cameraId, enabled)
        CameraTransActivity.getCameraVM(activity).torchState.value = enabled
    }
}
