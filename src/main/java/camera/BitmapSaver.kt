package camera

import android.graphics.Bitmap
import app.camera.SaveBitmapToFile
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity

/** Saves a camera translation picture to the gallery folder (SaveBitmapToFile). */
object BitmapSaver {
    suspend fun save(activity: CameraTransActivity, bitmap: Bitmap) {
        SaveBitmapToFile(bitmap, activity).run()
    }
}
