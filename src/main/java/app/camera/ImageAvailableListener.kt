/*
 * Saves every image the reader reports as available by launching saveImage on the app-wide
 * coroutine scope.
 */
package app.camera

import android.media.ImageReader
import app.coroutines.appScope
import kotlinx.coroutines.launch

//拍照回调
class ImageAvailableListener(val activity: BaseCameraActivity) :
    ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(imageReader: ImageReader) {
        appScope.launch {
            saveImage(activity, imageReader)
        }
    }
}
