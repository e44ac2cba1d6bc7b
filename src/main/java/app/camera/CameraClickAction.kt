/*
 * Maps a numeric action id to one behaviour of the camera translation screen, so one class can
 * serve as any no-argument click callback. invoke dispatches on actionId. Each branch reads or
 * writes LiveData on the shared CameraVM, or reaches the hosting activity through
 * viewModel.baseActivity. stepState works as a small state machine: 0 is live preview and a
 * capture moves it to 1. A value of 2 drops back to 1, with notes cleared and the held bitmap
 * reprocessed, whenever the feature flag or the language pair changes.
 */
package app.camera

import android.content.Intent
import android.hardware.camera2.CaptureRequest
import android.os.Build

import app.billing.PayDialogHelper
import app.ads.MmkvCache
import app.events.ViewEventPredictor
import app.insert.StateHolder as InsertHelper
import network.NetworkUtils
import app.news.sync.TranslateHelper

import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.ui.pay.PayActivity
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import com.tools.web.hi.browser.ui.translate.camera.CameraVM
import com.tools.web.hi.browser.ui.translate.camera.GptLifecycleObserver

class CameraClickAction(
    private val viewModel: CameraVM,
    private val actionId: Int,
) : () -> Unit {

    override fun invoke() {
        // Ids 0 to 7 each pick a named action; any other id, including negatives, falls through to
        // language().
        when (actionId) {
            0 -> flashToggle()
            1 -> langShow()
            2 -> vip()
            3 -> gallery()
            4 -> premiumUnlock()
            5 -> save()
            6 -> captureToggle()
            7 -> langSwap()
            else -> language()
        }
    }

    private fun vip() {
        // The !! throws if featureEnabledState is still null. If the feature is on, it is turned
        // off and 0 is stored under the cache key. If it is off, it is turned on only when
        // PayDialogHelper.isLevelOne() passes; every other user is sent to PayActivity.
        if (viewModel.featureEnabledState.value!!) {
            viewModel.featureEnabledState.value = false
            MmkvCache.put(0, "cxvbdgxdfgxdfg2")
        } else if (PayDialogHelper.isLevelOne()) {
            viewModel.featureEnabledState.value = true
            MmkvCache.put(1, "cxvbdgxdfgxdfg2")
            // A result already shown at step 2 was made under the old setting, so the step drops
            // to 1, the notes list is emptied and any held bitmap is processed again. postValue
            // delivers the empty list later on the main thread.
            if (viewModel.stepState.value == 2) {
                viewModel.stepState.value = 1
                viewModel.notesState.postValue(arrayListOf<Any>())
                viewModel.bitmapState.value?.let { bitmap ->
                    viewModel.processBitmap(bitmap)
                }
            }
        } else {
            val baseActivity = viewModel.baseActivity
            baseActivity?.let { activity ->
                val intent = Intent(activity, PayActivity::class.java)
                intent.putExtra("VIP_FROM", 6)
                activity.startActivity(intent)
                // Each tap that reaches this branch registers another GptLifecycleObserver on the
                // activity's lifecycle.
                activity.lifecycle.addObserver(
                    GptLifecycleObserver(viewModel, activity)
                )
            }
        }
    }

    private fun gallery() {
        val baseActivity = viewModel.baseActivity
        // Nothing happens unless the base activity is a CameraTransActivity whose
        // imagePickerLauncher is non-null.
        val activity = baseActivity as? CameraTransActivity
        activity?.imagePickerLauncher?.launch("image/*")
    }

    private fun langSwap() {
        // Swaps the two language fields, then hands the new pair to TranslateHelper as source and
        // target. Both are recorded as recent, the camera side with true and the gallery side with
        // false.
        val temp = viewModel.cameraPath
        viewModel.cameraPath = viewModel.galleryPath
        viewModel.galleryPath = temp
        TranslateHelper.setSourceLanguage(viewModel.cameraPath)
        TranslateHelper.setTargetLanguage(viewModel.galleryPath)
        TranslateHelper.addRecentLanguage(viewModel.cameraPath, true)
        TranslateHelper.addRecentLanguage(viewModel.galleryPath, false)
        if (viewModel.stepState.value == 2) {
            viewModel.stepState.value = 1
            viewModel.notesState.postValue(arrayListOf<Any>())
            viewModel.bitmapState.value?.let { bitmap ->
                viewModel.processBitmap(bitmap)
            }
        }
        // reload runs after any reprocessing has been started, and it runs at step 0 and 1 too.
        viewModel.reload()
    }

    private fun flashToggle() {
        val baseActivity = viewModel.baseActivity
        val activity = baseActivity as? CameraTransActivity
        if (activity == null) return
        // busyState mirrors the flash here: when it is false the tap sets mode 2 and marks it
        // true, and when it is true the tap sets mode 0. Without camera permission, the camera is
        // reopened only if focusState is non-zero.
        if (XXPermissions.isGranted(activity, "android.permission.CAMERA")) {
            if (!activity.viewModel.busyState.value!!) {
                activity.setFlashMode(2)
                activity.viewModel.busyState.value = true
            } else {
                activity.setFlashMode(0)
                activity.viewModel.busyState.value = false
            }
        } else if (activity.focusState != 0) {
            activity.openCamera(activity.focusState, activity.focusMode)
        }
    }

    private fun captureToggle() {
        val baseActivity = viewModel.baseActivity
        val activity = baseActivity as? CameraTransActivity
        if (activity == null) return
        // From step 0 a tap starts a one-shot capture. From any other step the tap discards the
        // shot: it returns to step 0, resets the camera and clears the bitmap.
        if (viewModel.stepState.value == 0) {
            if (XXPermissions.isGranted(activity, "android.permission.CAMERA")) {
                activity.viewModel.stepState.value = 1
                activity.lastCaptureTime = 0L
                try {
                    val builder = activity.previewRequestBuilder!!
                    // 1 is CONTROL_AF_TRIGGER_START, so the one-shot capture below starts an
                    // autofocus scan. Any exception, such as a null previewBuilder or closed
                    // session, is printed and the step returns to live preview.
                    builder[CaptureRequest.CONTROL_AF_TRIGGER] = 1
                    activity.captureCount = 1
                    val session = activity.captureSession!!
                    session.capture(
                        activity.previewRequestBuilder!!.build(),
                        activity.captureCallback,
                        activity.backgroundHandler
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    activity.viewModel.stepState.value = 0
                }
            } else if (activity.focusState != 0) {
                activity.openCamera(activity.focusState, activity.focusMode)
            }
        } else {
            viewModel.stepState.value = 0
            activity.resetCameraState()
            viewModel.bitmapState.value = null
        }
    }

    private fun langShow() {
        val activity = viewModel.baseActivity
        if (activity == null) return
        // Opens the language picker for the current pair with true as the last flag; language()
        // makes the same call with false.
        InsertHelper.showInsert(
            activity,
            viewModel.cameraPath,
            viewModel.galleryPath,
            true
        )
    }

    private fun save() {
        val baseActivity = viewModel.baseActivity
        val activity = baseActivity as? CameraTransActivity
        if (activity == null) return
        // On API 30 and above the bitmap is saved directly. Older versions first go through
        // requestStoragePermission, with a denial toast as one callback and
        // CameraCallbackLambda(activity, 1) as the other.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.saveCapturedBitmap()
        } else {
            val callback = CameraCallbackLambda(activity, 1)
            ViewEventPredictor.requestStoragePermission(
                activity,
                { toast.ToastHelper.show(com.tools.web.hi.browser.R.string.camera_storage_denied) },
                callback
            )
        }
    }

    private fun language() {
        val activity = viewModel.baseActivity
        if (activity == null) return
        InsertHelper.showInsert(
            activity,
            viewModel.cameraPath,
            viewModel.galleryPath,
            false
        )
    }

    private fun premiumUnlock() {
        // premiumState changes only when online; taps while offline are ignored with no feedback.
        val isConnected = NetworkUtils.isConnected()
        if (isConnected) {
            viewModel.premiumState.postValue(true)
        }
    }
}
