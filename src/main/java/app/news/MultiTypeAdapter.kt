/*
 * Builds row holders for the history detail list by viewType, each as a MultiTypeItemHolder owned
 * by this adapter. Type 0 and unknown types get an inflated FrameTextBinding, 1 gets an image row,
 * 2 a toolbar row, and 3 a row with a FrameLayout container. If a required child is missing,
 * creation ends with a NullPointerException that names it.
 */
package app.news

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.lifecycle2.BaseListAdapter
import app.ui.binding.FrameLayoutBinding
import app.ui.binding.FrameTextBinding
import app.ui.binding.ImageItemBinding
import app.ui.binding.ToolbarBinding
import com.google.android.material.imageview.ShapeableImageView
import com.tools.web.hi.browser.R

class MultiTypeAdapter(val config: HistoryDetailActivity) : BaseListAdapter() {

    /** The detail screen whose rows these are; the ad rows load into it. */
    val owner: HistoryDetailActivity get() = config

    /**
     * Types are tested from 0 to 3 with early returns, so any other value, negative ones included,
     * falls through to the text row at the end.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) return MultiTypeItemHolder(this, FrameTextBinding.inflate(LayoutInflater.from(parent.context), parent))
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(2131558973, parent, false)
            // Id of the child view being looked up, reported when it is missing
            var missingId = 2131363159
            val image = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131363159)
            if (image != null) {
                missingId = 2131363293
                // The actions layout must exist, but only the root and the image go into the
                // binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottomActionsLayout) != null) {
                    return MultiTypeItemHolder(this, ImageItemBinding(view as FrameLayout, image))
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        if(viewType == 2) return MultiTypeItemHolder(this, ToolbarBinding.bind(LayoutInflater.from(parent.context).inflate(2131558979, parent, false)))
        if(viewType == 3) {
            val view = LayoutInflater.from(parent.context).inflate(2131558972, parent, false)
            // With only one required child, the elvis throw reports its id directly instead of
            // tracking a missingId.
            val container = ViewBindings.findChildViewById<FrameLayout>(view, 2131362785)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362785))
            return MultiTypeItemHolder(this, FrameLayoutBinding(view as FrameLayout, container))
        }
        return MultiTypeItemHolder(this, FrameTextBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

}
