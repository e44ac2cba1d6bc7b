/*
 * Drives the still-capture sequence through the activity's captureCount: 1 waits for autofocus to
 * lock, 2 waits for exposure precapture to start, 3 waits for it to end, and 4 marks the sequence
 * done. Each handled result can advance the count, and when the sequence finishes it calls
 * BaseCameraActivity.takePicture. Type 1 reacts to both partial and completed results, while other
 * non-zero types react only to completed ones.
 */
package app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult

// 在去take img前，会先触发这个callback
class CaptureStateCallback(
    private val activity: BaseCameraActivity,
    private val type: Int
) : CameraCaptureSession.CaptureCallback() {

    /**
     * Branches that must keep waiting return early, and counts other than 1 to 3 do nothing;
     * falling out of the when takes the picture.
     */
    private fun processResult(result: CaptureResult) {
        when (activity.captureCount) {
            2 -> {
                val aeState = result[CaptureResult.CONTROL_AE_STATE]
                if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE || aeState == CaptureRequest.CONTROL_AF_STATE_FOCUSED_LOCKED) {
                    activity.captureCount = 3
                }
                // Count 2 only advances the count; the picture is taken from count 3.
                return
            }

            3 -> {
                val aeState = result[CaptureResult.CONTROL_AE_STATE]
                // While exposure is still metering, the count stays 3; any other or missing state
                // sets 4 and takes the picture.
                if (aeState != null && aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    return
                }
                activity.captureCount = 4
            }

            1 -> {
                val afState = result[CaptureResult.CONTROL_AF_STATE]
                // With no AF state, the focus wait is skipped and the picture is taken at once.
                if (afState != null) {
                    if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                        var aeState = result[CaptureResult.CONTROL_AE_STATE]
                        // Example: AF FOCUSED_LOCKED with AE CONVERGED sets 4 and shoots now; with
                        // AE SEARCHING, a precapture is started instead.
                        if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                            activity.captureCount = 4
                        } else {
                            try {
                                // CONTROL_AE_PRECAPTURE_TRIGGER : Perform a precapture metering sequence.
                                // CONTROL_AE_PRECAPTURE_TRIGGER_IDLE : No current AE precapture trigger
                                // CONTROL_AE_PRECAPTURE_TRIGGER_START : Start AE precapture metering sequence
                                activity.previewRequestBuilder!!.set(
                                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START
                                )
                                // The trigger goes out as one capture request, and its results
                                // come back through activity.captureCallback.
                                activity.captureCount = 2
                                // CONTROL_AE_PRECAPTURE_TRIGGER : Perform a precapture metering sequence.
                                val captureSession = activity.captureSession
                                if (captureSession != null) {
                                    captureSession.capture(
                                        activity.previewRequestBuilder!!.build(),
                                        activity.captureCallback,
                                        activity.backgroundHandler
                                    )
                                }
                                return
                            } catch (th: Throwable) {
                                // A failed trigger is only logged, and no picture is taken.
                                th.printStackTrace()
                                return
                            }
                        }
                    } else {
                        return
                    }
                }
            }

            else -> return
        }
        BaseCameraActivity.takePicture(activity)
    }

    override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        result: TotalCaptureResult
    ) {
        when (type) {
            0 -> "${activity.photoFile}"
            else -> processResult(result)
        }
    }

    override fun onCaptureProgressed(
        session: CameraCaptureSession,
        request: CaptureRequest,
        partialResult: CaptureResult
    ) {
        when (type) {
            1 -> processResult(partialResult)
            else -> super.onCaptureProgressed(session, request, partialResult)
        }
    }
}
