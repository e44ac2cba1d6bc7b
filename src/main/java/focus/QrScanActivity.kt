package focus

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AbstractBidAd
import app.ads.AdManager
import app.ads.AdState
import app.analytics2.AnalyticsReporter
import app.dialog.BaseActivity
import app.media3.AdEventHandler
import app.ui.binding.FocusFragmentBinding
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.focus.FocusVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The QR and barcode scanner: the camera preview (CameraX) analysed by ML Kit barcode scanning,
 * the torch, scanning a picture from the gallery, the camera-permission flow and the banner. The
 * first code found opens the result screen (ClickHandler kind 6).
 */
open class QrScanActivity : BaseActivity() {

    override val binding: FocusFragmentBinding?
        get() = dataBinding as FocusFragmentBinding?

    override val viewModel: FocusVM
        get() = baseViewModel as FocusVM

    /** The bound camera while the preview runs. */
    var camera: Camera? = null
    var cameraProvider: ProcessCameraProvider? = null

    /** Set once a result has opened; detections after that are ignored until scanning resumes. */
    val resumeHandled = AtomicBoolean(false)

    var bannerAd: AbstractBidAd? = null
    var flashAnimator: Animator? = null
    var scanLineAnimator: Animator? = null
    private var bannerJob: Job? = null
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private val scanner: BarcodeScanner by lazy { BarcodeScanning.getClient() }

    /** Picks a picture from the gallery (launched with the image mime type) and scans it. */
    val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) scanPicture(uri)
        }

    override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(FocusVM::class.java)

    override fun createBinding(): ViewDataBinding =
        DataBindingUtil.inflate<FocusFragmentBinding>(layoutInflater, R.layout.activity_focus, null, false)

    override fun initView() {
        val b = binding!!
        b.mFocusViewModel = viewModel
        b.closeIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        b.flashIcon.setOnClickListener { ClickHandler(this, 1).invoke(it) }
        b.galleryIcon.setOnClickListener { ClickHandler(this, 3).invoke(it) }
        b.menuIcon.setOnClickListener { FocusDemoAction(this, 0).invoke() }
        viewModel.countState.observe(this) { ClickHandler(this, 4).invoke(it) }
        // AnimationToggleListener kind 0 shows the scan line and starts flashAnimator, kind 1 hides it (showing the
        // flash hint) and starts scanLineAnimator: so flashAnimator is the line's sweep, and scanLineAnimator the
        // pause between two sweeps.
        flashAnimator = ObjectAnimator.ofFloat(b.scanMoveContainer, View.TRANSLATION_Y, 0f, 600f).setDuration(1500L).apply {
            addListener(AnimationToggleListener(this@QrScanActivity, b, 1))
        }
        scanLineAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1500L).apply {
            addListener(AnimationToggleListener(this@QrScanActivity, b, 0))
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ClickHandler(this@QrScanActivity, 5).invoke(true)
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        AnalyticsReporter.reportOnce("HB_qrcode_enter_pg_show", null)
        lifecycleScope.launch { PermissionDelayLoop(this@QrScanActivity).run() }
    }

    /** Waits while a full-screen ad covers the screen, then asks for the camera. */
    suspend fun launchAfterAdReady() {
        while (AdState.isAdShowing()) delay(200L)
        requestCamera(PermissionSource.REQUEST)
    }

    private fun requestCamera(source: PermissionSource) {
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            showCameraPreview()
        } else {
            XXPermissions.with(this).permission(Manifest.permission.CAMERA)
                .request(PermissionCallback(0, this, source))
        }
    }

    /** Binds the preview and the barcode analysis to this screen's lifecycle. */
    fun showCameraPreview() {
        val b = binding ?: return
        b.hintText.visibility = View.GONE
        b.previewView.visibility = View.VISIBLE
        resumeHandled.set(false)
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({
            if (isActivityDestroyed) return@addListener
            val provider = runCatching { future.get() }.getOrNull() ?: return@addListener
            cameraProvider = provider
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(b.previewView.surfaceProvider) }
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            analysis.setAnalyzer(analysisExecutor) { proxy ->
                val media = proxy.image
                if (media == null) {
                    proxy.close()
                    return@setAnalyzer
                }
                val image = InputImage.fromMediaImage(media, proxy.imageInfo.rotationDegrees)
                scanner.process(image)
                    .addOnSuccessListener { codes -> if (codes.isNotEmpty()) onCodes(codes) }
                    .addOnCompleteListener { proxy.close() }
            }
            runCatching {
                provider.unbindAll()
                val cam = provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                camera = cam
                cam.cameraInfo.torchState.observe(this) { ClickHandler(this, 0).invoke(it) }
            }.onFailure { toast.ToastHelper.show(R.string.camera_error) }
            scanLineAnimator?.start()
        }, ContextCompat.getMainExecutor(this))
    }

    /** Scans a picture chosen from the gallery. */
    fun scanPicture(uri: Uri) {
        val image = runCatching { InputImage.fromFilePath(this, uri) }.getOrNull() ?: return
        scanner.process(image).addOnSuccessListener { codes ->
            if (codes.isNotEmpty()) {
                onCodes(codes)
            } else {
                toast.ToastHelper.show(R.string.qr_no_code_found)
            }
        }
    }

    private fun onCodes(codes: List<Barcode>) {
        runOnUiThread { ClickHandler(this, 6).invoke(codes) }
    }

    /** Scans again (after a result, or from the demo when [fromDemo] is false). */
    fun resumeScan(fromDemo: Boolean) {
        resumeHandled.set(false)
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) showCameraPreview()
        else requestCamera(PermissionSource.REQUEST)
    }

    /** Starts the camera again when the permission is held. */
    fun restartCameraIfReady() {
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) showCameraPreview()
    }

    /** Shows the torch state on the flash button (1 is on). */
    fun updateFlashIcon(state: Int) {
        binding?.flashIcon?.isSelected = state == 1
    }

    fun onCameraDenied() {
        AnalyticsReporter.reportEventWithArg("HB_Perm_Camera_Deny", "system")
        cameraProvider?.unbindAll()
    }

    fun superOnBackPressed() {
        finish()
    }

    /** Shows the banner (none for VIP), reloaded every 20 s while the screen is shown. */
    fun loadBannerAd(isAdShowing: Boolean) {
        val b = binding ?: return
        if (isActivityDestroyed) return
        if (app.billing.PayDialogHelper.isVip()) {
            b.flBanner.visibility = View.GONE
            b.vBannerLine.visibility = View.GONE
            return
        }
        val ad = AdManager.showBannerAd(this, b.flBanner, "HB_QR_Scanning_banner", isAdShowing, false, AdEventHandler(this, 2))
        if (ad != null) bannerAd = ad
        val shown = bannerAd != null
        b.flBanner.visibility = if (shown) View.VISIBLE else View.GONE
        b.vBannerLine.visibility = if (shown) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        if (requestedSettings) {
            requestedSettings = false
            PermissionCallback(0, this, PermissionSource.SETTINGS).onDenied(listOf(Manifest.permission.CAMERA), false)
        }
        loadBannerAd(false)
        if (bannerJob?.isActive != true) {
            bannerJob = lifecycleScope.launch { PermissionPollLoop(this@QrScanActivity).run(this) }
        }
        if (resumeHandled.get()) lifecycleScope.launch { delayedUpdate() }
    }

    override fun onPause() {
        super.onPause()
        bannerJob?.cancel()
    }

    /** Set when the user was sent to the permission settings, so the answer is read on return. */
    var requestedSettings = false

    override fun onCleanup() {
        flashAnimator?.cancel()
        scanLineAnimator?.cancel()
        analysisExecutor.shutdown()
        runCatching { scanner.close() }
    }

    companion object {
        /** Shows the "camera permission needed" hint in place of the preview. */
        @JvmStatic
        fun showNoPermissionView(activity: QrScanActivity) {
            val b = activity.binding ?: return
            b.previewView.visibility = View.INVISIBLE
            b.hintText.visibility = View.VISIBLE
            b.hintText.setText(R.string.qr_camera_permission_needed)
            b.hintText.setOnClickListener {
                activity.requestedSettings = true
                activity.viewModel.countState.value = 3
            }
        }

        /** Runs launchAfterAdReady for the Java continuation FocusContinuation. */
        @JvmStatic
        fun `access$launchAfterAdReady`(activity: QrScanActivity, completion: Continuation<Any?>): Any? {
            val block: suspend () -> Unit = { activity.launchAfterAdReady() }
            return block.startCoroutineUninterceptedOrReturn(completion)
        }
    }
}
