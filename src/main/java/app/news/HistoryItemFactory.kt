/*
 * Creates and binds history_ad_item rows for a NewsListAdapter. createViewHolder finds five
 * required children by id and packs them, with the root ConstraintLayout, into a
 * HistoryAdItemBinding held by a HistoryAdViewHolder. bindViewHolder ignores the item data and
 * only wires clicks back to the owning adapter.
 */
package app.news

import android.view.View
import com.tools.web.hi.browser.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import app.ui.binding.HistoryAdItemBinding
import app.adapter.AdapterDelegate
import ext.setOnClick

internal class HistoryItemFactory(private val owner: NewsListAdapter) : AdapterDelegate {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.history_ad_item, parent, false)
        // All five lookups must succeed before the binding exists; the first missing id throws
        // with its resource name and no holder is built.
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_close)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.iv_close
                    )
                }"
            )
        val imageView = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.image_view
                    )
                }"
            )
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.tv_title
                    )
                }"
            )
        val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.tv_desc
                    )
                }"
            )
        val vLine = ViewBindings.findChildViewById<View>(view, R.id.v_line)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.v_line
                    )
                }"
            )
        val binding = HistoryAdItemBinding(
            view as ConstraintLayout,
            ivClose,
            imageView,
            tvTitle,
            tvDesc,
            vLine
        )
        return HistoryAdViewHolder(binding)
    }

    /**
     * Listeners are replaced on every bind, so a recycled row carries the position from its latest
     * bind. The close icon passes that position with code 3, while a tap on the whole row uses
     * VipWidgetClickListener with code 1. The holder cast throws if another holder type arrives.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val binding: HistoryAdItemBinding = (holder as HistoryAdViewHolder).binding
        binding.ivClose.setOnClick(
            ClickAction(owner, position, 3)
        )
        binding.root.setOnClick(
            VipWidgetClickListener(owner, 1)
        )
    }
}
