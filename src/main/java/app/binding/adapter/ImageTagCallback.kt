/*
 * Turns a drawable load result into a success flag for the optional callback and a CacheImage kept
 * in the view's tag map.
 */
package app.binding.adapter

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView

class ImageTagCallback(
    private val callback: ((Boolean) -> Unit)?,
    private val view: AppCompatImageView,
    private val model: Any?
) : (Result<Drawable?>) -> Unit {

    override fun invoke(result: Result<Drawable?>) {
        val isFailure = result.isFailure
        callback?.invoke(!isFailure)
        // Remember the loaded model and drawable on the view
        val drawable = result.getOrNull()
        val cacheImage = CacheImage(model, drawable)
        view.tagMap()[2131362469] = cacheImage
    }
}
