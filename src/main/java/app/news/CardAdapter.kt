/*
 * Creates one holder type for every row, whatever the viewType. It inflates a layout, checks that
 * a fixed set of child views exists, and wraps the FrameLayout root with three of those children
 * in a ConstraintFrameBinding for TodayHistoryHolder. If any child is missing, creation ends with
 * a NullPointerException that names it.
 */
package app.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.lifecycle2.BaseListAdapter
import app.ui.binding.ConstraintFrameBinding
import com.google.android.material.imageview.ShapeableImageView
import com.tools.web.hi.browser.R

class CardAdapter : BaseListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558976, parent, false)
        // Id of the child view being looked up, reported when it is missing
        var missingId = 2131362639
        // The lookups are nested and missingId moves ahead of each one, so the error names the
        // first child not found. The cards, icon, actions layout and text are only checked for
        // presence; they are not stored in the binding.
        if (ViewBindings.findChildViewById<CardView>(view, 2131362639) != null) {
            missingId = 2131362640
            if (ViewBindings.findChildViewById<CardView>(view, R.id.card2) != null) {
                missingId = 2131363199
                if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.cameraIcon) != null) {
                    missingId = 2131363293
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottomActionsLayout) != null) {
                        missingId = 2131364093
                        if (ViewBindings.findChildViewById<TextView>(view, 2131364093) != null) {
                            missingId = 2131364284
                            val content = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131364284)
                            if (content != null) {
                                missingId = 2131364329
                                val firstView = ViewBindings.findChildViewById<View>(view, 2131364329)
                                if (firstView != null) {
                                    missingId = 2131364330
                                    val secondView = ViewBindings.findChildViewById<View>(view, 2131364330)
                                    if (secondView != null) {
                                        // A root that is not a FrameLayout fails here with a
                                        // ClassCastException rather than the missing-view error.
                                        return TodayHistoryHolder(
                                            this,
                                            ConstraintFrameBinding(view as FrameLayout, content, firstView, secondView)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into a readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
