/*
 * Copies a picked Uri into a timestamped file under TranslateHelper.cacheDir, decodes it, and
 * turns the bitmap upright according to its EXIF orientation. It then hands the bitmap to the
 * activity on the main thread. runCatching swallows any failure, so nothing is shown.
 */
package app.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import app.exif.ExifReader
import app.news.sync.TranslateHelper
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun savePhoto(extension: String, activity: CameraTransActivity, uri: Uri) {
    runCatching {
        val photoFile = File(TranslateHelper.cacheDir,
            "${System.currentTimeMillis()}.$extension")
        // The block runs only when copyUriToFile returns non-null.
        activity.copyUriToFile(uri, photoFile) ?.apply {
            var bitmap: Bitmap = BitmapFactory.decodeFile(photoFile.absolutePath)
            // A missing orientation tag reads as normal, so no rotation is applied.
            val orientation: Int = ExifReader(photoFile).getInt(ExifInterface.ORIENTATION_NORMAL, ExifInterface.TAG_ORIENTATION)
            val needRotate = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            if (needRotate > 0) {
                val matrix = Matrix().apply {
                    postRotate(needRotate.toFloat())
                }
                val oldBitmap = bitmap
                bitmap = Bitmap.createBitmap(oldBitmap,
                    0, 0, oldBitmap.width, oldBitmap.height, matrix, true)
                // createBitmap with filtering builds a rotated copy, so the source is recycled.
                // For example, ROTATE_90 turns it 90 degrees clockwise.
                oldBitmap.recycle()
            }
            withContext(Dispatchers.Main) {
                activity.showPhoto(bitmap)
            }
        }
    }
}
