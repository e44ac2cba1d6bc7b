/*
 * Builds and binds the close-ad row of the news list. createViewHolder inflates item_close_ad,
 * requires its root to be a ConstraintLayout, and wraps it with the iv_close and v_line views in a
 * HistoryViewHolder. bindViewHolder then attaches two single-click actions to that holder.
 */
package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.tools.web.hi.browser.R
import app.ui.binding.SimpleViewBinding
import xl.CoroutineLauncher

internal class CloseItemAdapterDelegate(
    private val host: NewsListAdapter,
) : AdapterDelegate {
    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater
                .from(context)
                .inflate(
                    R.layout.item_close_ad,
                    parent,
                    false,
                )
        val binding = SimpleViewBinding(view as androidx.constraintlayout.widget.ConstraintLayout, view.findViewById(R.id.iv_close), view.findViewById(R.id.v_line), 0)
        return HistoryViewHolder(binding)
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?,
    ) {
        val viewHolder = holder as HistoryViewHolder
        val item = item as NewsItemData?
        val binding = viewHolder.binding
        // The position is captured at bind time, so the action gets the index the row had when it
        // was last bound.
        CoroutineLauncher.setOnSingleClickListener(
            binding.iconView,
            ClickAction(
                host,
                position,
                2,
            ),
        )
        // Kind 0 makes a tap on the whole row open the pay screen through VipWidgetClickListener.
        CoroutineLauncher.setOnSingleClickListener(
            binding.rootLayout,
            VipWidgetClickListener(
                host,
                0,
            ),
        )
    }
}
