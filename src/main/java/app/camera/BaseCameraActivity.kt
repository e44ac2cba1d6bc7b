/*
 * Sets up a Camera2 still-photo screen. openCamera picks the first camera that is not front-facing
 * and has a stream map, sizes a JPEG ImageReader and the preview, adjusts the texture view, and
 * opens the device after a short delay. CameraStateCallback then builds the preview request and
 * session. The activity keeps the device, session, preview builder and preview request in shared
 * fields, which setFlashMode, lockFocus and takePicture read and rewrite. onResume creates the
 * background handler that openCamera passes to the reader and the open call, so it is expected to
 * run first. cameraOpenLock keeps closeCamera from overlapping an open that is still in progress.
 */
package app.camera

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import androidx.core.content.ContextCompat
import app.billing2.AppUtils
import app.coroutine.cameraScope
import app.dialog.BaseActivity
import app.media2.DimensionUtils
import app.size.SizeChooser
import app.task.TimeoutRunnable
import ads.adapter.MultiCallback
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.translate.camera.AutoFitTextureView
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

abstract class BaseCameraActivity : BaseActivity() {
    val TAG = "BaseCamera2Activity"
    /**
     * The setter is renamed for the JVM because the default setter, setFlashMode(Int), would clash
     * with the setFlashMode(mode: Int) method below. Assigning the property only stores the value,
     * while the method also updates the preview request.
     */
    @set:JvmName("setFlashModeProp") var flashMode = 0

    abstract val textureView: AutoFitTextureView

    var focusState = 0
    var focusMode = 0
    /**
     * openCamera sets this to the chosen camera. It stays null when no camera qualifies, which
     * makes the delayed open throw and release its permit.
     */
    private var cameraId: String? = null
    var captureSession: CameraCaptureSession? = null
    var cameraDevice: CameraDevice? = null
    var previewSize: Size? = null
    val timeoutRunnable: TimeoutRunnable = TimeoutRunnable(this, 2)
    var backgroundThread: HandlerThread? = null
    var backgroundHandler: Handler? = null
    var imageReader: ImageReader? = null
    var photoFile: File? = null
    /**
     * Epoch milliseconds of the last takePicture attempt, used for its 300 ms debounce.
     */
    var lastCaptureTime = 0L
    var previewRequestBuilder: CaptureRequest.Builder? = null
    /**
     * The request currently repeating on the session. lockFocus restarts it, and takePicture
     * copies its AE and flash modes.
     */
    var previewRequest: CaptureRequest? = null
    var captureCount = 0
    /**
     * openCamera fills this and sensorOrientation (in degrees) from the chosen camera's
     * characteristics. takePicture uses sensorOrientation to compute the JPEG orientation.
     */
    var flashSupported = false
    var sensorOrientation = 0
    val stateCallback = CameraStateCallback(this)
    val imageListener = ImageAvailableListener(this)
    /**
     * One permit, held from openCamera's tryAcquire until CameraStateCallback releases it in
     * onOpened, onDisconnected or onError, or until openCamera releases it when the open call throws.
     */
    @JvmField
    val cameraOpenLock = Semaphore(1)
    /**
     * Shared by the repeating preview and lockFocus. takePicture creates its own
     * CaptureStateCallback with a different second argument.
     */
    val captureCallback = CaptureStateCallback(this, 1)

    @Throws(IOException::class)
    abstract suspend fun saveImage(image: Image, file: File)

    /**
     * Closes the session before the device, clears each field, and swallows any exception. The
     * coroutine waits on a background dispatcher until no open holds the permit, then releases it
     * at once. The close below does not wait for that coroutine.
     */
    fun closeCamera() {
        AppUtils.appScope.launch {
            withContext(Dispatchers.Default) {
                cameraOpenLock.acquire()
            }
            cameraOpenLock.release()
        }
        runCatching {
            captureSession?.run {
                close()
                captureSession = null
            }
            cameraDevice?.run {
                close()
                cameraDevice = null
            }
        }
    }

    /**
     * Maps the preview buffer onto a view of the given size and does nothing until openCamera has
     * set previewSize. bufferRect uses previewSize with width and height swapped.
     */
    fun configureTransform(viewWidth: Int, viewHeight: Int) {
        if (null == previewSize) {
            return
        }
        val rotation = windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val bufferRect = RectF(0f, 0f, previewSize!!.height.toFloat(), previewSize!!.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        // Rotations 1 and 3 are 90 and 270 degrees. The swapped buffer rect is centred on the view
        // and mapped to fill it. It is scaled up to cover and rotated by -90 for 1 or +90 for 3.
        // Example: a 1920x1080 view with a 1280x720 preview gives scale max(1080/720, 1920/1280) =
        // 1.5.
        if (1 == rotation || 3 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale = Math.max(
                viewHeight.toFloat() / previewSize!!.height,
                viewWidth.toFloat() / previewSize!!.width)
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
        } else if (2 == rotation) {
            matrix.postRotate(180f, centerX, centerY)
        }
        textureView.setTransform(matrix)
    }

    fun openCamera(width: Int, height: Int) {
        // Without camera permission it only starts the XXPermissions request and returns, so
        // nothing is opened in this call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            val activity = this as CameraTransActivity
            XXPermissions.with(activity).permission(Manifest.permission.CAMERA).request(MultiCallback(activity, 1))
            return
        }
        val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        try {
            for (id in cameraManager.cameraIdList) {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                // Front-facing lenses are skipped, and so are cameras without a stream
                // configuration map. The break at the end means the first remaining camera wins.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    continue
                }
                val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: continue
                // The JPEG size that ranks highest under SizeAreaComparator. The reader holds up
                // to two images and delivers them to imageListener on backgroundHandler.
                val largest = Collections.max(map.getOutputSizes(ImageFormat.JPEG).toList(), SizeAreaComparator())
                imageReader = ImageReader.newInstance(largest.width, largest.height,
                    ImageFormat.JPEG, 2)
                imageReader!!.setOnImageAvailableListener(imageListener, backgroundHandler)
                val rotation = windowManager.defaultDisplay.rotation
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
                var swappedDimensions = false
                // Dimensions are swapped when the display and the sensor are a quarter turn apart.
                // For example, an upright phone (ROTATION_0) with a 90 degree sensor swaps the
                // view and display sizes.
                when (rotation) {
                    Surface.ROTATION_0, Surface.ROTATION_180 -> if (sensorOrientation == 90 || sensorOrientation == 270) {
                        swappedDimensions = true
                    }
                    Surface.ROTATION_90, Surface.ROTATION_270 -> if (sensorOrientation == 0 || sensorOrientation == 180) {
                        swappedDimensions = true
                    }
                }
                val displaySize = Point()
                windowManager.defaultDisplay.getSize(displaySize)
                var rotatedPreviewWidth = width
                var rotatedPreviewHeight = height
                var maxPreviewWidth = displaySize.x
                var maxPreviewHeight = displaySize.y
                if (swappedDimensions) {
                    rotatedPreviewWidth = height
                    rotatedPreviewHeight = width
                    maxPreviewWidth = displaySize.y
                    maxPreviewHeight = displaySize.x
                }
                // The preview is capped at 1920x1080 on the possibly swapped axes.
                if (maxPreviewWidth > 1920) {
                    maxPreviewWidth = 1920
                }
                if (maxPreviewHeight > 1080) {
                    maxPreviewHeight = 1080
                }
                // SizeChooser picks among the SurfaceTexture output sizes, given the rotated
                // target, the cap and the JPEG size.
                val optimalSize = SizeChooser.chooseOptimalSize(
                    map.getOutputSizes(
                        SurfaceTexture::class.java),
                    rotatedPreviewWidth, rotatedPreviewHeight,
                    maxPreviewWidth, maxPreviewHeight,
                    largest)

                // We fit the aspect ratio of TextureView to the size of preview we picked.
                val aspectWidth: Int
                val aspectHeight: Int
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    aspectWidth = optimalSize.width
                    aspectHeight = optimalSize.height
                } else {
                    // In portrait the view is resized to the preview's aspect. Example: a view
                    // height of 2000 with a 1920x1080 preview gives resetWidth = 2000*1080/1920 =
                    // 1125. If that exceeds the screen width the view is widened, otherwise its
                    // height is set from its width. Integer division truncates.
                    val resetWidth = textureView.height * optimalSize.height / optimalSize.width
                    if (resetWidth > DimensionUtils.displayMetrics().widthPixels) {
                        textureView.layoutParams.width = resetWidth
                    } else {
                        textureView.layoutParams.height = textureView.width * optimalSize.width / optimalSize.height
                    }
                    textureView.requestLayout()

                    // The portrait ratio uses height over width because the buffer is shown
                    // rotated on an upright screen.
                    aspectWidth = optimalSize.height
                    aspectHeight = optimalSize.width
                }
                if (aspectWidth < 0 || aspectHeight < 0) {
                    throw IllegalArgumentException("Size cannot be negative.")
                }
                textureView.ratioWidth = aspectWidth
                textureView.ratioHeight = aspectHeight
                textureView.requestLayout()
                previewSize = optimalSize
                // Check if the flash is supported.
                flashSupported = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: false
                cameraId = id
                break
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            AppUtils.showToast(R.string.camera_error, this)
        }
        configureTransform(width, height)
        // After 200 ms, unless the activity is destroyed, waits up to 2500 ms for cameraOpenLock.
        // Once acquired, CameraStateCallback releases it, or the catch below does if openCamera
        // throws, including when cameraId is still null.
        cameraScope().launch {
            delay(200)
            if (isActivityDestroyed()) {
                return@launch
            }
            val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
            var acquired = false
            try {
                if (!cameraOpenLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                    throw RuntimeException("Time out waiting to lock camera opening.")
                }
                acquired = true
                cameraManager.openCamera(cameraId!!, stateCallback, backgroundHandler)
            } catch (e: Throwable) {
                if (acquired) cameraOpenLock.release()
                e.printStackTrace()
            }
        }
    }

    /**
     * Requests auto flash only on cameras reporting a flash. The builder is dereferenced only in
     * that case.
     */
    fun setAeModeForFlash(requestBuilder: CaptureRequest.Builder?) {
        if (flashSupported) {
            requestBuilder!!.set(
                CaptureRequest.CONTROL_AE_MODE,
                CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
        }
    }

    /**
     * The new mode is stored before the builder check, so it is kept even when no preview builder
     * exists yet. If a session exists, the rebuilt request replaces the repeating one and becomes
     * previewRequest. If that fails, flashMode returns to the previous value.
     */
    fun setFlashMode(mode: Int) {
        if (flashMode == mode) {
            return
        }
        val lastFlashMode = flashMode
        flashMode = mode
        val builder = previewRequestBuilder ?: return
        // 0 off, 1 always flash, 2 torch, 3 auto flash, 4 auto flash with red-eye reduction
        when (flashMode) {
            0 -> {
                builder.set(CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON)
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
            }
            1 -> {
                builder.set(CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH)
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
            }
            2 -> {
                builder.set(CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON)
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
            }
            3 -> {
                builder.set(CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
            }
            4 -> {
                builder.set(CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE)
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
            }
        }
        if (captureSession != null) {
            try {
                val request = previewRequestBuilder!!.build()
                captureSession!!.setRepeatingRequest(request, captureCallback, null)
                previewRequest = request
            } catch (e: Throwable) {
                flashMode = lastFlashMode
            }
        }
    }

    /**
     * Cancels the autofocus trigger and returns to the repeating preview request.
     */
    fun lockFocus() {
        // The first block returns early, after logging, when there is no preview builder. Next,
        // one capture sends the cancel trigger and captureCount is reset. Then the stored
        // previewRequest is set repeating again. Failures in that block are only logged.
        var session: CameraCaptureSession? = null
        try {
            previewRequestBuilder!!.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL)
            setAeModeForFlash(previewRequestBuilder)
            session = captureSession
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }
        val callback = captureCallback
        try {
            session?.capture(previewRequestBuilder!!.build(), callback, backgroundHandler)
            captureCount = 0
            captureSession?.setRepeatingRequest(previewRequest!!, callback, backgroundHandler)
        } catch (e: Throwable) { e.printStackTrace() }
    }

    /**
     * Each resume starts a new camera thread and handler, which are used for the ImageReader
     * listener, the open callbacks and lockFocus captures.
     */
    override fun onResume() {
        super.onResume()
        backgroundThread = HandlerThread("CameraBackground").also { it.start() }
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    companion object {
        /**
         * Maps display rotation to a degree offset used by takePicture.
         */
        private val ORIENTATIONS = SparseIntArray()

        init {
            ORIENTATIONS.append(Surface.ROTATION_0, 90)
            ORIENTATIONS.append(Surface.ROTATION_90, 0)
            ORIENTATIONS.append(Surface.ROTATION_180, 270)
            ORIENTATIONS.append(Surface.ROTATION_270, 180)
        }

        fun takePicture(activity: BaseCameraActivity) {
            try {
                // Taps within 300 ms of the last attempt are ignored. The time is stored before
                // the device check, so an attempt without a device also starts the window.
                if (System.currentTimeMillis() - activity.lastCaptureTime <= 300) {
                    return
                }
                activity.lastCaptureTime = System.currentTimeMillis()
                val cameraDevice: CameraDevice = activity.cameraDevice ?: return
                val captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
                captureBuilder.addTarget(activity.imageReader!!.surface)

                // Use the same AE and AF modes as the preview.
                captureBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                activity.setAeModeForFlash(captureBuilder)
                // When present, values from the live preview request override the auto-flash mode
                // set just above, so the photo follows the flash mode chosen through setFlashMode.
                activity.previewRequest?.get(CaptureRequest.CONTROL_AE_MODE)?.let { captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, it) }
                activity.previewRequest?.get(CaptureRequest.FLASH_MODE)?.let { captureBuilder.set(CaptureRequest.FLASH_MODE, it) }

                // Orientation
                val rotation = activity.windowManager.defaultDisplay.rotation
                // Example: rotation 0 with a 90 degree sensor gives (90 + 90 + 270) % 360 = 90.
                // ROTATION_90 with the same sensor gives (0 + 90 + 270) % 360 = 0.
                val showOrientation = (ORIENTATIONS.get(rotation) + activity.sensorOrientation + 270) % 360
                captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, showOrientation)
                val callback = CaptureStateCallback(activity, 0)
                // The repeating preview is stopped and pending captures are aborted before the
                // still capture is queued. With a null handler, the camera API delivers the
                // callback on the calling thread's looper.
                activity.captureSession?.stopRepeating()
                activity.captureSession?.abortCaptures()
                activity.captureSession?.capture(captureBuilder.build(), callback, null)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
