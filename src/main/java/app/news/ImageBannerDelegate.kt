/*
 * Adapter delegate for the image banner row in the news list. createViewHolder inflates
 * item_news_image_banner and checks five child views in turn. When all are present, it wraps the
 * root, the close icon and the line view in a SimpleViewBinding held by a NewsViewHolder.
 * bindViewHolder then sets two click actions built from the host and the row's position.
 */
package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.AdapterDelegate
import com.tools.web.hi.browser.R
import ext.setClickAction
import app.ui.binding.SimpleViewBinding

class ImageBannerDelegate(private val host: NewsAdapter) : AdapterDelegate {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_news_image_banner, parent, false)
        // Tracks the id of the view being looked up, for the error message below
        var id = R.id.backIcon
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (ivClose != null) {
            id = R.id.avatarImage
            // The avatar and the two text views are only checked for presence here; they are not
            // stored in the binding.
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                id = 2131364264
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    id = 2131364284
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        id = R.id.vLine
                        val lineView = ViewBindings.findChildViewById<View>(view, id)
                        if (lineView != null) {
                            val binding = SimpleViewBinding(view as ConstraintLayout, ivClose, lineView, 0)
                            return NewsViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails, and id still holds the id that was not found. For
        // example, a layout without vLine reports vLine's resource name in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val binding = (holder as NewsViewHolder).binding
        // The icon view uses mode 0, which records the time and then shows a native ad, while the
        // root uses mode 1, which calls the item-click callback; both are rebuilt with the current
        // position on each bind.
        binding.iconView.setClickAction(ClickAction(host, position, 0))
        binding.root.setClickAction(ClickAction(host, position, 1))
    }
}
