package app.dispatch2

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import app.camera.BaseCameraActivity

/**
 * The camera preview session's state. Kind 3: once configured, the preview runs with continuous
 * autofocus and the chosen flash mode as the repeating request.
 */
class CaptureSessionCallback(private val activity: BaseCameraActivity, private val kind: Int) :
    CameraCaptureSession.StateCallback() {

    override fun onConfigured(session: CameraCaptureSession) {
        val device = activity.cameraDevice ?: return
        activity.captureSession = session
        try {
            val builder = activity.previewRequestBuilder ?: return
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            activity.setAeModeForFlash(builder)
            val request = builder.build()
            activity.previewRequest = request
            session.setRepeatingRequest(request, activity.captureCallback, activity.backgroundHandler)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {
        activity.captureSession = null
    }
}
