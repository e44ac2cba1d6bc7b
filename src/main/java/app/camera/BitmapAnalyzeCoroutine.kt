package app.camera

import android.graphics.Bitmap
import android.os.SystemClock
import kotlin.Function3 as FunctionThree
import app.media3.ActionFactory
import app.news.sync.TextRecognizer
import app.news.sync.TranslateHelper
import app.vision.ImageFrame
import com.tools.web.hi.browser.ui.translate.camera.CameraVM

/**
 * Wraps the bitmap, logs its size, and starts text recognition. The result comes back through
 * CameraVideoBinder type 0.
 */
internal suspend fun analyzeBitmap(bitmap: Bitmap, viewModel: CameraVM) {
    val start = SystemClock.elapsedRealtime()
    val frame: ImageFrame =
        ImageFrame(bitmap).also {
            ImageFrame.logCreation(
                -1,
                1,
                start,
                bitmap.height,
                bitmap.width,
                bitmap.allocationByteCount,
                0
            )
        }
    // Passes featureEnabledState to the recognizer as 1 or 0.
    val isBroken: Int = if (viewModel.featureEnabledState.get() as Boolean) 1 else 0
    val onComplete = ActionFactory.defaultCallback
    // Completion is delivered to the binder, which updates stepState and notesState on viewModel.
    val completeTransText: FunctionThree<Any?, Any?, Any?, Unit> = CameraVideoBinder(viewModel, 0)
    TextRecognizer.recognize(
        frame,
        TranslateHelper.sourceLanguage,
        isBroken,
        onComplete,
        completeTransText
    )
}
