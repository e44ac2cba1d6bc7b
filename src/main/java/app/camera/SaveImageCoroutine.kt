/*
 * Writes the next image from the reader to the activity's photo file and closes the image
 * afterwards; with no photo file set, the image is not read.
 */
package app.camera

import android.media.ImageReader

internal suspend fun saveImage(activity: BaseCameraActivity, reader: ImageReader) {
    val file = activity.photoFile ?: return
    try {
        val acquireNextImage = reader.acquireNextImage() ?: return
        try {
            activity.saveImage(acquireNextImage, file)
        }catch (e: Exception) {
            e.printStackTrace()
        }finally {
            acquireNextImage.close()
        }
    } catch (e: Throwable) {
        // failures while reading or closing the frame are ignored
    }
}
