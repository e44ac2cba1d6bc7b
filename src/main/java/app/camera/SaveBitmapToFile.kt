/*
 * Writes a bitmap as a JPEG at quality 85 into the directory named by TranslateHelper.hbDir. On
 * the main thread it then shows a toast with the saved path and asks the media scanner to index
 * the file. Any exception is logged and swallowed, so the caller gets no failure signal.
 */
package app.camera

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.util.Log
import app.news.sync.TranslateHelper
import app.billing2.AppUtils
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBitmapToFile(
    private val bitmap: Bitmap,
    private val activity: CameraTransActivity,
) {

    /**
     * File writing runs on the caller's dispatcher, and only the toast and scan switch to Main.
     */
    suspend fun run() {
        try {
            val hb = File(TranslateHelper.hbDir)
            // The result of mkdirs is ignored. If the directory is missing, FileOutputStream
            // throws and the catch logs it.
            hb.mkdirs()
            // The name is the current epoch milliseconds plus ".jpg". Two saves in the same
            // millisecond overwrite one file.
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            val file = File(hb, fileName)
            // use closes the stream, flushing its buffer, even if compress throws.
            BufferedOutputStream(FileOutputStream(file)).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
            }
            // Notify the user and make the new image visible to the media store.
            withContext(Dispatchers.Main) {
                AppUtils.showWrapperToast(activity, activity.getString(R.string.hb_save_hint, file.path))
                MediaScannerConnection.scanFile(BaseApplication.application, arrayOf(file.path), null, null)
            }
        } catch (e: Exception) {
            Log.e("SavePicture", "Error saving image", e)
        }
    }
}
