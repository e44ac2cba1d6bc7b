package app.task

import android.graphics.SurfaceTexture
import android.view.TextureView
import app.camera.BaseCameraActivity

/**
 * The camera preview surface's listener. Kind 2: once the surface is there (or resized), its size
 * is kept as focusState x focusMode and the camera opens at that size; a resize refits the
 * preview. Run as a Runnable it opens the camera again at the kept size.
 */
class TimeoutRunnable(private val activity: BaseCameraActivity, private val kind: Int) :
    TextureView.SurfaceTextureListener, Runnable {

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        activity.focusState = width
        activity.focusMode = height
        if (!activity.isActivityDestroyed()) activity.openCamera(width, height)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        activity.focusState = width
        activity.focusMode = height
        activity.configureTransform(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    override fun run() {
        if (kind == 2 && activity.focusState != 0 && !activity.isActivityDestroyed()) {
            activity.openCamera(activity.focusState, activity.focusMode)
        }
    }
}
