/*
 * Click callback that sends type 0 to the view model's item click and every other type to its
 * long-click handler.
 */
package app.media3

import android.view.View
import com.tools.web.hi.browser.ui.file.VideoFileItemVM

class VideoItemClickListener(private val viewModel: VideoFileItemVM, private val type: Int) :
    (View) -> Unit {
    override fun invoke(v: View) {
        when (type) {
            0 -> viewModel.onItemClick(v)
            else -> viewModel.onItemLongClick(v)
        }
    }
}
