/*
 * Binds card rows. Holders built with NewsHolderAdapter and CardItemBinding show an entity's
 * heading, formatted date and image, and open its detail on click. Holders built for CardAdapter
 * bind nothing in onEvent. Date formatting and detail navigation both go through the adapter's
 * fragment.
 */
package app.news

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle2.BaseBindingHolder
import app.ui.binding.CardItemBinding
import app.ui.binding.ConstraintFrameBinding
import ext.throttleClick
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.news.ToadyHistoryVM

class TodayHistoryHolder : BaseBindingHolder {
    val adapter: RecyclerView.Adapter<*>
    val viewType: Int

    constructor(adapter: NewsHolderAdapter, binding: CardItemBinding) : super(binding) {
        this.adapter = adapter
        this.viewType = 0
    }

    constructor(
        adapter: CardAdapter,
        binding: ConstraintFrameBinding
    ) : super(binding) {
        this.adapter = adapter
        this.viewType = 1
    }

    override fun onEvent(o: Any?) {
        when (viewType) {
            0 -> {
                o as EntityItem
                val item = o.entity
                val binding = this.binding as CardItemBinding
                binding.subtitleText.text = item.newsHeading
                // The cast to NewsHolderAdapter holds because only the first constructor sets
                // viewType 0. The fragment's viewModel is cast the same way to ToadyHistoryVM.
                val base = (adapter as NewsHolderAdapter).fragment
                val formatDate = (base.viewModel as ToadyHistoryVM)
                    .formatDate(item.date)
                binding.titleText.text = formatDate
                Glide.with(binding.imageView)
                    .load(item.imagePath)
                    .placeholder(R.drawable.error_icon)
                    .into(binding.imageView)
                // The listener is set again on every bind, so a recycled view opens the item it
                // currently shows.
                binding.root.throttleClick { view: View ->
                    base.openDetail(item)
                }
            }

            else -> {}
        }
    }
}
