package app.preview

import android.graphics.Rect
import android.util.Size
import app.future.FutureCompleter
import java.util.concurrent.atomic.AtomicReference

/** A preview stream's state. */
enum class StreamState { IDLE, STREAMING }

/** The preview implementation that draws into a TextureView. */
class TextureViewImplementation

/** How the preview maps the camera frame onto the view. */
class PreviewTransform {
    @JvmField var cropRect: Rect? = null
    @JvmField var rotationDegrees = 0
    @JvmField var targetRotation = -1
    @JvmField var resolution: Size? = null
    @JvmField var frontFacing = false
}

/**
 * The preview view's state: the active stream observer ([y]), the transform ([v]), the
 * implementation ([u]) and whether the transform applies to it ([w]); [b] updates the display and
 * [a] redraws the preview.
 */
abstract class PreviewViewState {
    @JvmField val y = AtomicReference<Any?>(null)
    @JvmField val v = PreviewTransform()
    @JvmField var u: Any? = null
    @JvmField var w = false

    abstract fun a()

    abstract fun b()
}

/** Provides the preview's surface; [previewView] is the view it draws into. */
class PreviewSurfaceProvider(@JvmField val previewView: PreviewViewState)

/** Completes the capture's future when the capture result arrives through the camera control. */
class CaptureResultCallback(@JvmField val completer: FutureCompleter, @JvmField val cameraControl: Any?)
