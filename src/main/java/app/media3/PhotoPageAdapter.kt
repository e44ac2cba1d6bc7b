package app.media3

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.DispatchListener
import com.github.chrisbanes.photoview.PhotoView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import d9.a_2
import y8.h_2
import java.io.File

internal class PhotoPageAdapter(private val activity: BrowsePhotoActivity) : h_2() {

    /**
     * A null item clears the image. Decode errors are swallowed, leaving the page blank.
     */
    override fun j(
        holder: RecyclerView.ViewHolder, position: Int, item: Any?
    ) {
        val hold = holder as a_2
        val file = item as File?
        try {
            (hold.c(R.id.photo_view) as PhotoView).setImageURI(file?.let { Uri.fromFile(it) })
        } catch (ignored: Exception) {
        }
    }

    override fun l(
        context: Context, parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = a_2(R.layout.play_photo_item, parent)
        val photoView = holder.itemView.findViewById<View>(R.id.photo_view) as PhotoView
        // The tap listener is set once per holder, not on each bind.
        photoView.setOnPhotoTapListener(DispatchListener(activity, 1))
        return holder
    }

}
