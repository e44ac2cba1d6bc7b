/*
 * Builds a sale row from its layout and keeps the view binding next to the root view. The
 * secondary constructor inflates through the companion before the primary constructor runs,
 * because the RecyclerView.ViewHolder superclass needs the root view at construction time. The
 * Pair carries both the root and the binding through that single call.
 */
package app.sale

import com.tools.web.hi.browser.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SaleItemBinding
import com.google.android.material.imageview.ShapeableImageView

class SaleItemViewHolder private constructor(
    views: Pair<ConstraintLayout, SaleItemBinding>
) : RecyclerView.ViewHolder(views.first) {

    val binding: SaleItemBinding = views.second

    constructor(viewGroup: ViewGroup) : this(inflate(viewGroup))

    private companion object {
        // Inflates the item layout and binds its views, failing on the first one that is missing.
        fun inflate(viewGroup: ViewGroup): Pair<ConstraintLayout, SaleItemBinding> {
            // attachToRoot is false so that the RecyclerView can add the row itself.
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_sale, viewGroup, false)
            // missingId is set to each next ID before that lookup runs, so when the chain stops,
            // the exception reports the ID recorded for the step that failed.
            var missingId = 2131362831
            if (ViewBindings.findChildViewById<Guideline>(view, 2131362831) != null) {
                missingId = 2131363094
                val ivAmazon = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131363094)
                if (ivAmazon != null) {
                    missingId = 2131363238
                    val ivTop = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.addButton)
                    if (ivTop != null) {
                        missingId = 2131364092
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.titleText2)
                        if (tvTitle != null) {
                            missingId = 2131364239
                            val tvSale = ViewBindings.findChildViewById<TextView>(view, 2131364239)
                            if (tvSale != null) {
                                // The root of the layout must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                val root = view as ConstraintLayout
                                return Pair(root, SaleItemBinding(root, ivAmazon, ivTop, tvTitle, tvSale))
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returns null; getResourceName turns the recorded ID into
            // a readable name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
