/*
 * A Runnable, posted after layout, that sets the item image's height to the given view's height
 * and its width to that height times ratio. For example, a height of 200 with ratio 0.75 gives a
 * width of 150. The holder's binding must be a NewsItemBinding.
 */
package app.download.coroutine

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.NewsItemBinding

class NewsImageResizer(
    private val view: AppCompatImageView,
    private val holder: NewsViewHolder,
    private val ratio: Float
) : Runnable {

    override fun run() {
        val binding = holder.binding as NewsItemBinding
        val image = binding.ivImageWh
        val params = image.layoutParams as ViewGroup.MarginLayoutParams

        params.width = (view.height * ratio).toInt()
        params.height = view.height

        image.layoutParams = params
    }
}
