package app.preview

import android.view.View
import android.widget.ImageView
import app.core2.News
import com.bumptech.glide.Glide

/**
 * Runs once before [target] is first drawn (OneShotPreDrawListener): the cover of a tall video
 * ([ratio] = width / height, at most 1) gets the height that keeps the picture's proportions at
 * the width [sizeView] was laid out with, and the news picture is loaded into it.
 */
class ThumbnailCallback(
    private val sizeView: View,
    private val target: ImageView,
    private val ratio: Float,
    private val entity: News
) : Runnable {
    override fun run() {
        val width = sizeView.width
        if (width > 0 && ratio > 0f) {
            val params = target.layoutParams
            if (params != null) {
                params.height = (width / ratio).toInt()
                target.layoutParams = params
            }
        }
        val path = entity.imagePath
        if (path.isNullOrEmpty()) return
        try {
            Glide.with(target).load(path).centerCrop().into(target)
        } catch (_: Throwable) {
        }
    }
}
