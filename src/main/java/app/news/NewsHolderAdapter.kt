/*
 * Builds the rows of a history fragment's list. View type 0 inflates a card binding into a
 * TodayHistoryHolder (imported as CardItemHolder), and any other type inflates a frame binding
 * into a FrameItemHolder. Each holder is handed this adapter.
 */
package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle2.BaseDelegateAdapter
import app.news.TodayHistoryHolder as CardItemHolder
import app.ui.binding.CardItemBinding
import app.ui.binding.FrameBinding

class NewsHolderAdapter(val fragment: HistoryFragment) : BaseDelegateAdapter() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, typeId: Int): RecyclerView.ViewHolder {
        // Any type id other than 0 falls to the frame row, so an unknown type still gets a holder.
        return when (typeId) {
            0 -> {
                CardItemHolder(
                    this,
                    CardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
            else -> FrameItemHolder(
                this,
                FrameBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
    }
}
