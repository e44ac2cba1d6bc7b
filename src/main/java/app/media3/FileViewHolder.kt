/*
 * Wraps an item binding for MediaFileAdapter and, on creation, attaches a single-click listener to
 * its llBg view that hands 13, the adapter and this holder to ActionHandler.
 */
package app.media3

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import xl.CoroutineLauncher
import app.ui.binding.ViewBindingHolder
import app.ui.dispatch.ActionHandler
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity

class FileViewHolder(
    adapter: MediaFileAdapter,
    val binding: ViewBindingHolder
) : RecyclerView.ViewHolder(binding.getContainer()) {
    init {
        val f = binding.llBg as LinearLayout
        CoroutineLauncher.setOnSingleClickListener(f, ActionHandler(13, adapter, this))
    }
}
