/*
 * Supplies placeholder rows for the news list. createViewHolder inflates item_news_placeholder and
 * builds a NewsGridItemBinding by hand from its required children. bindViewHolder does nothing
 * beyond checking the holder type, so every placeholder row looks the same whatever item it stands
 * for.
 */
package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.AdapterDelegate
import app.core2.Versioned
import com.google.android.material.imageview.ShapeableImageView
import app.ui.binding.NewsGridItemBinding
import com.tools.web.hi.browser.R

class NewsPlaceholderDelegate : AdapterDelegate {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutParam = R.layout.item_news_placeholder
        val mInflater = LayoutInflater.from(context)
        val opposite = parent
        val bool = false
        // attachToRoot is false because RecyclerView attaches item views itself; parent is passed
        // only so the root gets matching layout params.
        val view = mInflater.inflate(layoutParam, opposite, bool)
        // id of the child currently looked up, reported if it is missing
        var n = 2131362502
        // Each required child is looked up in turn, and the next lookup runs only if the previous
        // one found its view. n is updated before each lookup, so when one fails it still holds
        // that view's id.
        val imageView = ViewBindings.findChildViewById<ConstraintLayout>(view, n)
        if (imageView != null) {
            // The inflated root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val rootLayout = view as ConstraintLayout
            n = R.id.cameraIcon
            val imageView2 = ViewBindings.findChildViewById<ShapeableImageView>(view, n)
            if (imageView2 != null) {
                n = R.id.iconEnd
                val imageView3 = ViewBindings.findChildViewById<ShapeableImageView>(view, n)
                if (imageView3 != null) {
                    n = 2131364328
                    val textView: View? = ViewBindings.findChildViewById<View>(view, n)
                    if (textView != null) {
                        n = 2131364329
                        val textView2: View? = ViewBindings.findChildViewById<View>(view, n)
                        if (textView2 != null) {
                            n = 2131364330
                            val textView3: View? = ViewBindings.findChildViewById<View>(view, n)
                            if (textView3 != null) {
                                n = 2131364331
                                val textView4: View? = ViewBindings.findChildViewById<View>(view, n)
                                if (textView4 != null) {
                                    n = R.id.vLine
                                    val textView5: View? = ViewBindings.findChildViewById<View>(view, n)
                                    if (textView5 != null) {
                                        // rootLayout fills two constructor slots, so the binding's
                                        // root and its first field refer to the same view.
                                        val binding = NewsGridItemBinding(
                                            rootLayout,
                                            imageView,
                                            rootLayout,
                                            imageView2,
                                            imageView3,
                                            textView,
                                            textView2,
                                            textView3,
                                            textView4,
                                            textView5
                                        )
                                        return NewsGridItemViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns n into its
        // package:type/entry name, and it throws Resources.NotFoundException if the id is unknown.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(n)}")


    }

    /**
     * Binds no data, so the placeholder shows only what the layout itself defines.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // The holder must be a NewsGridItemViewHolder, otherwise the cast throws ClassCastException.
        val viewHolder = holder as NewsGridItemViewHolder

    }
}
