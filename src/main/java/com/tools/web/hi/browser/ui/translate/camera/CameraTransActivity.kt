/*
 * Runs a camera screen that turns a captured frame into a photo for text recognition while keeping
 * a banner ad refreshed. saveImage writes the frame to a file, decodes it, turns it upright from
 * its EXIF tag and crops it to the area the preview shows. It then passes the photo on the main
 * thread to showPhoto, which fills the CameraVM states and starts processBitmap. The banner runs
 * as one repeating job in backInsertJob that calls loadBanner every 20 seconds. On each resume,
 * checkBannerTimeout uses lastBannerTime, bannerReady and bannerVisible to decide whether to wait,
 * start or restart that loop.
 */
package com.tools.web.hi.browser.ui.translate.camera

import app.ads.AdState
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.analytics2.AnalyticsReporter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.camera2.CameraManager
import android.media.Image
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.anim.AnimBindings
import app.billing.PayDialogHelper
import app.translate2.TransLambda
import app.camera.BaseCameraActivity
import camera.BitmapSaver
import app.camera.CameraCallbackLambda
import app.camera.TorchStateCallback
import app.ui.SystemBars
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.base.BaseViewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.camera.savePhoto
import app.ui.binding.CameraBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.aihub.BannerVisibilityListener
import app.news.sync.TranslateHelper
import xl.CoroutineLauncher
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CameraTransActivity : BaseCameraActivity() {

    /**
     * Becomes true on the first resume; after that, onResume needs the camera permission before it
     * touches the preview.
     */
    var cameraReady = false

    /**
     * scheduleBannerLoad starts a new loop only when this one is not active, so at most one runs.
     */
    var backInsertJob: Job? = null

    /**
     * Elapsed-realtime of the last banner request; checkBannerTimeout subtracts it from 20 s to
     * get the wait.
     */
    var lastBannerTime = 0L
    /**
     * Stamped by each loadBanner call that gets past the VIP and init checks, so that calls under
     * 500 ms apart can be skipped.
     */
    var lastClickTime = 0L
    var bannerAd: AbstractBidAd? = null
    private var torchCallback: TorchStateCallback? = null
    /**
     * A cancelled pick gives a null uri and is ignored; a chosen image is saved on the IO
     * dispatcher.
     */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) lifecycleScope.launch(Dispatchers.IO) { savePhoto("jpg", this@CameraTransActivity, uri) }
    }
    /**
     * True when a load was skipped or the last request left no ad; while it is true,
     * checkBannerTimeout reloads at once.
     */
    var bannerReady = true
    var bannerVisible = true

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[CameraVM::class.java]
    }

    override fun createBinding(): ViewDataBinding {
        return CameraBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsReporter.reportOnce("HB_AI_trans_imgae", null)

        setLightStatusBar(false)
        SystemBars.drawBehindStatusBar(this, getColor(R.color.camera_status_bar))
        (binding!! as CameraBinding).topBar.setPadding(0, CoroutineLauncher.getStatusBarHeight(), 0, 0)
        val cacheDir = TranslateHelper.cacheDir
        photoFile = File(cacheDir, "tempPhoto.jpg")

        val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        val callback = TorchStateCallback(this)
        torchCallback = callback
        cameraManager.registerTorchCallback(callback, Handler(Looper.getMainLooper()))
        (binding!! as CameraBinding).noteView.setTouchLabelCallback(CameraCallbackLambda(this, 0))
    }

    override val textureView: AutoFitTextureView
        get() = (binding!! as CameraBinding).texture

    override val viewModel: CameraVM
        get() = baseViewModel as CameraVM

    /**
     * Shows a picture (the shutter's photo or one from the gallery) and recognises and translates its text: loading on
     * (the binding shows the picture view in place of the preview), the picture, no blocks yet, then the recognition
     * (as CameraBitmapJob and CameraResultJob).
     */
    fun showPhoto(bitmap: Bitmap) {
        viewModel.loadingState.value = true
        viewModel.notesState.value = ArrayList<Any>()
        viewModel.bitmapState.value = bitmap
        (binding!! as CameraBinding).noteView.bmp = bitmap
        // Recognition starts last, after the picture and an empty block list are already set.
        viewModel.processBitmap(bitmap)
    }

    fun copyUriToFile(uri: Uri, file: File): File? = copyUriToFile(this, uri, file)

    fun onSaveCapturedBitmap() = saveCapturedBitmap()

    /**
     * Plane 0's bytes go to the file unchanged and are then decoded with BitmapFactory, so the
     * plane must hold an encoded image such as JPEG.
     */
    override suspend fun saveImage(image: Image, file: File) {
        val buffer = image.planes[0].buffer
        val bytes = ByteArray(buffer.remaining()).also {
            buffer[it]
        }
        var outputStream: FileOutputStream? = null
        // Write errors are only printed; a file that then fails to decode leads to a camera reset
        // below.
        try {
            outputStream = FileOutputStream(file)
            outputStream.write(bytes)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        var originalBitmap: Bitmap? = BitmapFactory.decodeFile(file.absolutePath)
        if (originalBitmap == null) {
            withContext(Dispatchers.Main) {
                resetCameraState()
            }
            return
        }

        val exif = ExifInterface(file)
        // A missing tag reads as 1 (normal); mirrored orientations also fall through to 0 degrees.
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
        val rotationAngle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        // If rotation throws, rotatedBitmap is null and no photo is shown; the original is
        // recycled only once the rotated copy exists.
        val rotatedBitmap = if (rotationAngle % 360 != 0) {
            kotlin.runCatching {
                val matrix = Matrix().apply { postRotate(rotationAngle.toFloat()) }
                Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)
            }.getOrNull()?.also {
                kotlin.runCatching {
                    originalBitmap?.recycle()
                }
            }
        } else {
            originalBitmap
        }

        var croppedBitmap: Bitmap? = null

        // Maps the visible preview area from view pixels to bitmap pixels using integer math; if
        // the preview fits both ways, the whole upright bitmap is used.
        rotatedBitmap?.let { bitmap ->
            (binding!! as CameraBinding).let { layout ->
                when {
                    // Preview wider than the screen gives a centred horizontal strip. E.g. texture
                    // 1200, root 1080 and bitmap 2400 wide give leftOffset 60*2400/1200 = 120 and
                    // cropWidth 2160, and the height keeps the overlay-to-focus ratio.
                    layout.texture.width > layout.rootLayout.width -> {
                        val leftOffset = (layout.texture.width - layout.rootLayout.width) / 2 * bitmap.width / layout.texture.width
                        val cropWidth = layout.rootLayout.width * bitmap.width / layout.texture.width
                        val cropHeight = layout.overlayView.height * cropWidth / layout.focusView.width
                        croppedBitmap = Bitmap.createBitmap(bitmap, leftOffset, 0, cropWidth, cropHeight)
                    }

                    // Preview taller than the overlay gives a centred vertical strip. E.g. texture
                    // 1600, overlay 1400 and bitmap 3200 high give topOffset 200 and cropHeight
                    // 2800, with cropWidth twice the focus width.
                    layout.texture.height > layout.overlayView.height -> {
                        val topOffset = (layout.texture.height - layout.overlayView.height) / 2*bitmap.height / layout.texture.height
                        val cropHeight = layout.overlayView.height* bitmap.height / layout.texture.height
                        val cropWidth = layout.focusView.width*cropHeight/ layout.overlayView.height
                        croppedBitmap = Bitmap.createBitmap(bitmap, 0, topOffset, cropWidth, cropHeight)
                    }
                }
            }
        }

        if (croppedBitmap == null) croppedBitmap = rotatedBitmap

        withContext(Dispatchers.Main) {
            // shown and read as CameraResultJob does, while the screen lives
            croppedBitmap?.let { if (!isDestroyed && !isFinishing) showPhoto(it) }
        }
    }

    /**
     * E.g. a request 5 s ago gives delayMs 15000, and with no active job the loop starts after
     * that wait; a negative value makes delay return at once.
     */
    fun checkBannerTimeout() {
        try {
            val elapsed = SystemClock.elapsedRealtime() - lastBannerTime
            val delayMs = 20000L - elapsed
            if (backInsertJob?.isActive != true) {
                scheduleBannerLoad(delayMs)
            } else if (delayMs <= 0L || bannerReady || !bannerVisible) {
                backInsertJob?.cancel()
                loadBanner(false)
                scheduleBannerLoad(20000L)
            }
        } catch (e: Throwable) {
            e.message
        }
    }

    /**
     * Clears the loading and busy flags, resets the flash and reopens the camera with the current
     * focus settings; used after a failed decode and on back from step 2.
     */
    fun resetCameraState() {
        viewModel.loadingState.value = false
        viewModel.busyState.value = false
        flashMode = 0
        openCamera(focusState, focusMode)
    }

    fun saveCapturedBitmap() {
        val bitmap = (binding!! as CameraBinding).noteView.bmp ?: return
        // MainScope is not tied to the activity, so the save goes on after the screen closes.
        MainScope().launch(Dispatchers.IO) {
            BitmapSaver.save(this@CameraTransActivity, bitmap)
        }
    }

    fun loadBanner(forceRefresh: Boolean) {
        try {
            if (isActivityDestroyed()) return
            // VIP users never see the banner; the later early exits keep the current ad and set
            // the container's visibility from whether bannerAd is set.
            if (PayDialogHelper.isVip()) {
                (binding!! as CameraBinding).flBanner.visibility = View.GONE
                bannerVisible = false
                return
            }

            if (BaseApplication.isInitialized) {
                (binding!! as CameraBinding).flBanner.visibility = if (bannerAd != null) View.VISIBLE else View.GONE
                bannerReady = true
                return
            }

            val now = SystemClock.elapsedRealtime()
            val extraCache = now - lastClickTime
            // The time is stamped before the test. E.g. calls at 1000 and 1300 ms differ by 300,
            // so the second returns here; a difference of 0 is not skipped.
            lastClickTime = now

            if (extraCache in 1L..499L) {
                (binding!! as CameraBinding).flBanner.visibility = if (bannerAd != null) View.VISIBLE else View.GONE
                return
            }

            if (isPaused) {
                (binding!! as CameraBinding).flBanner.visibility = if (bannerAd != null) View.VISIBLE else View.GONE
                bannerReady = true
                return
            }

            if (AdState.isReady()) {
                (binding!! as CameraBinding).flBanner.visibility = if (bannerAd != null) View.VISIBLE else View.GONE
                bannerReady = true
                return
            }

            if (AdState.isLoading) {
                (binding!! as CameraBinding).flBanner.visibility = if (bannerAd != null) View.VISIBLE else View.GONE
                return
            }

            bannerReady = false
            // The listener gets the time of the previous request, while lastBannerTime now marks
            // this one.
            val previousRequestTime = lastBannerTime
            lastBannerTime = SystemClock.elapsedRealtime()

            (binding!! as CameraBinding).flBanner.visibility = View.VISIBLE
            bannerVisible = true

            val container = (binding!! as CameraBinding).flBanner
            val newAd = AdManager.showBannerAd(
                activity = this,
                container = container,
                scene = "HB_Trans_cam_banner",
                force = forceRefresh,
                adaptive = false,
                listener = BannerVisibilityListener(this, previousRequestTime, 6),
                gravity = 48
            )

            // A null result keeps the earlier ad; having no ad at all marks the slot as needing a
            // reload.
            newAd?.let { bannerAd = it }

            val visible = bannerAd != null
            (binding!! as CameraBinding).flBanner.visibility = if (visible) View.VISIBLE else View.GONE
            bannerReady = !visible
        } catch (e: Throwable) {
            e.message
        }
    }

    /**
     * The first load comes after delayTime, then one every 20 s until the job is cancelled or
     * lifecycleScope ends.
     */
    fun scheduleBannerLoad(delayTime: Long) {
        if (backInsertJob?.isActive != true) {
            backInsertJob = lifecycleScope.launch {
                delay(delayTime)
                while (true) {
                    loadBanner(false)
                    delay(20000L)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Step 1 ignores back; step 2 returns to the live camera at step 0; any other step shows
        // the back interstitial, and super is never called.
        if (viewModel.stepState.value != 1) {
            if (viewModel.stepState.value == 2) {
                resetCameraState()
                viewModel.stepState.value = 0
            } else {
                AnimBindings.showInterstitial(
                    this,
                    AdManager.loadInterstitial(this, "HB_Trans_back_insert", null, true, false, 20),
                    false,
                    TransLambda(4, this, "HB_Trans_back_insert")
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        backInsertJob?.cancel()
        bannerAd?.onReady()
        torchCallback?.let { (getSystemService(CAMERA_SERVICE) as CameraManager).unregisterTorchCallback(it) }
        torchCallback = null
    }

    override fun onResume() {
        super.onResume()
        // Errors are swallowed, and the return inside the inline lambda leaves onResume, so
        // checkBannerTimeout runs at most once per resume.
        kotlin.runCatching {
            // The camera permission is only checked after the first resume
            if (!cameraReady || XXPermissions.isGranted(this, "android.permission.CAMERA")) {
                cameraReady = true
                // With a ready, visible surface, the camera is reopened only when focusState is
                // not 0; otherwise the texture gets timeoutRunnable as its surface listener.
                if ((binding!! as CameraBinding).texture.isAvailable && (binding!! as CameraBinding).texture.visibility == View.VISIBLE) {
                    if (focusState != 0) {
                        openCamera(focusState, focusMode)
                    }
                    checkBannerTimeout()
                    return
                }
                (binding!! as CameraBinding).texture.surfaceTextureListener = timeoutRunnable
            }
            checkBannerTimeout()
        }
    }

    companion object {
        /** Opens the camera translation screen. */
        fun start(activity: android.app.Activity) {
            activity.startActivity(android.content.Intent(activity, CameraTransActivity::class.java))
        }

        /**
         * Creates missing parent directories, reads the uri through the app's content resolver and
         * returns null on any copy error; if the provider gives no stream, nothing is copied and
         * the file is still returned.
         */
        fun copyUriToFile(activity: CameraTransActivity, uri: Uri, file: File): File? {
            file.parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }

            val inputStream = BaseApplication.getApp().contentResolver.openInputStream(uri)
            val outputStream = FileOutputStream(file)
            try {
                inputStream?.use { input ->
                    outputStream.use { output ->
                        input.copyTo(output)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                return null
            } finally {
                inputStream?.close()
                outputStream.close()
            }

            return file
        }

        fun getCameraVM(activity: CameraTransActivity): CameraVM {
            return activity.viewModel as CameraVM
        }
    }
}
