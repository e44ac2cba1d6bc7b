package app.news

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle2.BaseListAdapter
import app.ui.binding.ConstraintFrameBinding
import com.facebook.appevents.m_2
import com.google.android.material.imageview.ShapeableImageView

/**
 * Every viewType inflates the same layout and returns a TodayHistoryHolder.
 */
class CardAdapter : BaseListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558976, parent, false)
        // Id of the child view being looked up, reported when it is missing
        var missingId = 2131362639
        // The two CardViews, the image, the LinearLayout and the TextView are only checked for
        // presence. Just the content, first and second views reach the binding.
        if ((m_2.i(2131362639, view) as CardView?) != null) {
            missingId = 2131362640
            if ((m_2.i(2131362640, view) as CardView?) != null) {
                missingId = 2131363199
                if ((m_2.i(2131363199, view) as ShapeableImageView?) != null) {
                    missingId = 2131363293
                    if ((m_2.i(2131363293, view) as LinearLayout?) != null) {
                        missingId = 2131364093
                        if ((m_2.i(2131364093, view) as TextView?) != null) {
                            missingId = 2131364284
                            val content = m_2.i(2131364284, view) as ConstraintLayout?
                            if (content != null) {
                                missingId = 2131364329
                                val firstView = m_2.i(2131364329, view)
                                if (firstView != null) {
                                    missingId = 2131364330
                                    val secondView = m_2.i(2131364330, view)
                                    if (secondView != null) {
                                        // The root must be a FrameLayout, or the cast throws
                                        // ClassCastException.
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
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
