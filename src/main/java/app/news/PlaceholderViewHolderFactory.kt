/*
 * Supplies rows inflated from placeholder_empty_view, wrapped in an InflatedBinding held by a
 * BindingViewHolder.
 */
package app.news

import com.tools.web.hi.browser.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.InflatedBinding

internal class PlaceholderViewHolderFactory : AdapterDelegate {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.placeholder_empty_view, parent, false) ?: throw NullPointerException(
            "rootView"
        )
        return BindingViewHolder(InflatedBinding(rootView, 1))
    }

    /**
     * Binding only checks the holder type through the cast, which throws ClassCastException for
     * any other holder; the static layout needs no data.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as BindingViewHolder
    }
}
