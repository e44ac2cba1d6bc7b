package app.binding.adapter

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/** Colour bindings of the camera layout. */
object ColorBindingAdapters {
    /** Tints [view] with the colour resource [colorRes]; 0 clears the tint. */
    @JvmStatic
    fun setColorRes(view: ImageView, colorRes: Int) {
        val tint = if (colorRes == 0) null else ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes))
        ImageViewCompat.setImageTintList(view, tint)
    }
}
