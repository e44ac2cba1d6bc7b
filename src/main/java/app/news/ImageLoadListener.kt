/*
 * A Glide request listener that hides a view when a load fails, choosing it from the target by
 * kind: the image view for kinds 0 and 1, the title text for kind 2, and the target itself for any
 * other kind. Both callbacks return false, so Glide still goes on to update its own target.
 */
package app.news

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.CardItemBinding3
import app.ui.binding.ImageTextBinding
import app.ui.binding.NativeAdBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(private val target:Any,private val kind:Int) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ):Boolean {
        // Every kind returns false, so Glide still sets the drawable on its target.
        return when(kind){
            0-> false
            1-> false
            2-> false
            else-> false
        }
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Hide the image view when loading fails
        when(kind){
            // kind must match the actual type of target; a mismatch throws a ClassCastException
            // here.
            0->(this.target as ImageTextBinding).ivImageWh.visibility = View.GONE
            1->(this.target as CardItemBinding3).ivImageWh.visibility = View.GONE
            2->(this.target as NativeAdBinding).titleText.visibility = View.GONE
            else->(this.target as AppCompatImageView).visibility = View.GONE
        }
        // Returning false lets Glide still pass the failure on to its target.
        return false
    }

}
