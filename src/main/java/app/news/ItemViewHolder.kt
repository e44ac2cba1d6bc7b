/*
 * Binding holder for the today-in-history list, with one class serving two row kinds chosen by
 * constructor: a card binding sets kind 0 and a frame container binding sets kind 1. onEvent casts
 * the bound item according to kind, so a card holder must receive a HistoryItem and a frame holder
 * a DividerItem, or the cast throws.
 */
package app.news

import app.news.EntityItem as HistoryItem
import com.tools.web.hi.browser.R
import ext.setClickAction
import app.ui.binding.CardItemBinding
import app.ui.binding.FrameContainerBinding
import app.lifecycle2.BaseBindingHolder
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.ui.news.TodayHistoryDetailVM

internal class ItemViewHolder : BaseBindingHolder {
    private val owner: HistoryListAdapter
    private val kind: Int

    constructor(owner: HistoryListAdapter, binding: CardItemBinding) : super(binding) {
        this.kind = 0
        this.owner = owner
    }

    constructor(owner: HistoryListAdapter, binding: FrameContainerBinding) : super(binding) {
        this.kind = 1
        this.owner = owner
    }

    override fun onEvent(item: Any?) {
        when (kind) {
            0 -> {
                val source = item as HistoryItem
                val entity = source.entity
                val binding = this.binding as CardItemBinding
                binding.subtitleText.text = entity.newsHeading
                val viewModel = owner.history.viewModel
                // The date text comes from the history view model's formatDate, not from
                // formatting done here.
                val formatted = viewModel.formatDate(entity.date)
                binding.titleText.text = formatted
                val imageView = binding.imageView
                // Glide shows the placeholder drawable until the image at imagePath has loaded.
                Glide.with(imageView).load(entity.imagePath).placeholder(R.drawable.news_thumb_placeholder).into(imageView)
                val rootFrame = binding.root
                // A new click action holding this entity is set on every bind, so a recycled
                // holder acts on the entity it now shows.
                rootFrame.setClickAction(HistoryEventClick(owner.history, entity))
                return
            }
            else -> {
                val source = item as DividerItem
                val frameBinding = this.binding as FrameContainerBinding
                frameBinding.container.setBackgroundColor(source.color)
                val container = frameBinding.container
                // The existing layout params are changed and then assigned back so the view lays
                // itself out again; for example, spacingPx 16 gives a divider 16 pixels high.
                val params = container.layoutParams
                params.height = source.spacingPx
                container.layoutParams = params
                return
            }
        }
    }
}
