/*
 * Fills the activity's ivUsePic image, preferring FocusResultActivity's captured bitmap and
 * otherwise encoding url as a 512-by-512 QR code off the main thread. The view is shown with
 * whichever bitmap exists, or hidden when neither source yields one. Binding is read with !!, so
 * this must run only while the activity's binding is set.
 */
package focus

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.tools.web.hi.browser.ui.focus.FocusResultActivity
import com.google.zxing.qrcode.QRCodeWriter as QrCodeEncoder
import kotlinx.coroutines.Dispatchers
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import xl.CoroutineLauncher

suspend fun qrImageUpdater(fragment: BaseQrResultActivity, url: String) {
    // 尝试使用已捕获的位图
    var bitmap: Bitmap? = FocusResultActivity.capturedBitmap

    // 如果没有捕获的位图，生成二维码
    if (bitmap == null) {
        // Encoding and pixel painting run on the IO dispatcher; withContext then resumes in the
        // caller's context before any view is touched.
        bitmap = CoroutineLauncher.withContext(Dispatchers.IO) {
        try {
            val writer = QrCodeEncoder()
            // Any exception thrown while encoding or painting is caught below, printed, and turned
            // into a null bitmap.
            val bitMatrix: BitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, 512, 512)
            val width = bitMatrix.width
            val height = bitMatrix.height
            // Size is taken from the matrix, not the requested 512; RGB_565 holds black and white
            // in 2 bytes per pixel.
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

            for (x in 0 until width) {
                for (y in 0 until height) {
                    // Set bits become black, clear bits white; a 512-by-512 matrix means 262,144
                    // setPixel calls.
                    bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }

            bmp
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    }
    if (bitmap != null) {
        fragment.binding!!.ivUsePic.visibility = View.VISIBLE
        fragment.binding!!.ivUsePic.setImageBitmap(bitmap)
    } else {
        fragment.binding!!.ivUsePic.visibility = View.GONE
    }
}
