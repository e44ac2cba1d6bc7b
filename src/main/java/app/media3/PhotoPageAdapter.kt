package app.media3

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import android.view.LayoutInflater
import adapter.ItemAdapter
import java.io.File

internal class PhotoPageAdapter(private val activity: BrowsePhotoActivity) : ItemAdapter() {

    /**
     * A null item clears the image. Decode errors are swallowed, leaving the page blank.
     */
    override fun onBindItem(
        holder: RecyclerView.ViewHolder, position: Int, item: Any?
    ) {
        val hold = holder.itemView
        val file = item as File?
        try {
            (hold.findViewById<View>(R.id.photo_view) as PhotoView).setImageURI(file?.let { Uri.fromFile(it) })
        } catch (ignored: Exception) {
        }
    }

    override fun onCreateItemViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.play_photo_item, parent, false)) {}
        val photoView = holder.itemView.findViewById<View>(R.id.photo_view) as PhotoView
        // The tap listener is set once per holder, not on each bind.
        // A tap on the photo shows or hides the title bar.
        photoView.setOnPhotoTapListener { _, _, _ ->
            val bar = activity.binding.contentLayout
            bar.visibility = if (bar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        return holder
    }

    /** Drops the photo at position (after it was deleted). */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }
}
