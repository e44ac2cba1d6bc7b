package app.camera

import android.hardware.camera2.CameraDevice
import android.view.Surface
import app.dispatch2.CaptureSessionCallback

/**
 * Every state callback releases cameraOpenLock, which openCamera acquires before
 * CameraManager.openCamera. If any path skipped the release, the next open would wait out its 2500
 * ms timeout.
 */
class CameraStateCallback(val activity: BaseCameraActivity):
    CameraDevice.StateCallback() {
    override fun onOpened(cameraDevice: CameraDevice) {
        // This method is called when the cameraDevice has finished opening.
        // At this point we can start trying to preview the camera.
        activity.cameraOpenLock.release()
        activity.cameraDevice = cameraDevice
        try {
            val texture = activity.textureView.surfaceTexture
            // previewSize must already be set by openCamera. Sizing the texture buffers to it
            // keeps the preview from being scaled to the view's size.
            texture?.setDefaultBufferSize(activity.previewSize!!.width, activity.previewSize!!.height)
            // This is the output Surface we need to start preview.
            val surface = Surface(texture)
            // We set up a CaptureRequest.Builder with the output Surface.
            activity.previewRequestBuilder = activity.cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            activity.previewRequestBuilder!!.addTarget(surface)

            // Create the camera previewRequest session
            activity.cameraDevice!!.createCaptureSession(listOf(surface, activity.imageReader!!.surface), CaptureSessionCallback(activity, 3), null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDisconnected(cameraDevice: CameraDevice) {
        activity.cameraOpenLock.release()
        // Close the device and clear the field so later calls see no open device.
        cameraDevice.close()
        activity.cameraDevice = null
    }

    override fun onError(cameraDevice: CameraDevice, error: Int) {
        activity.cameraOpenLock.release()
        cameraDevice.close()
        activity.cameraDevice = null
    }
}
