/*
 * Runs text recognition on a camera bitmap: it wraps the bitmap as an ML Kit image with rotation 0
 * and passes it to TextRecognizer.recognize with the source language, the view model's overlays
 * and a type-0 CameraVideoBinder for the result.
 */
package app.camera

import android.graphics.Bitmap
import android.os.SystemClock
import kotlin.Function3 as FunctionThree
import app.news.sync.TextRecognizer
import app.news.sync.TranslateHelper
import com.google.mlkit.vision.common.InputImage as ImageFrame
import com.tools.web.hi.browser.ui.translate.camera.CameraVM

internal suspend fun analyzeBitmap(bitmap: Bitmap, viewModel: CameraVM) {
    val start = SystemClock.elapsedRealtime()
    val frame: ImageFrame = ImageFrame.fromBitmap(bitmap, 0)
    // A featureEnabledState of exactly true gives 1; false or null gives 0.
    val isBroken: Int = if (viewModel.featureEnabledState.value == true) 1 else 0
    val onComplete = viewModel.overlays
    val completeTransText: FunctionThree<Any?, Any?, Any?, Unit> = CameraVideoBinder(viewModel, 0)
    TextRecognizer.recognize(
        frame,
        TranslateHelper.sourceLanguage,
        isBroken,
        onComplete,
        completeTransText
    )
}
