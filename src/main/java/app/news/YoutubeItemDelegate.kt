/*
 * Adapter delegate for the YouTube news row. createViewHolder inflates item_news_youtube and looks
 * up seven child views in order, building a CardItemBinding3 for a NewsViewHolder3 only when all
 * of them exist; otherwise it throws with the name of the first missing id. bindViewHolder fills
 * the row from a NewsItemData. It shows the video block only for items that have a YouTube video,
 * wires the block and the more text to the host's callbacks, and turns one phrase of the source
 * line into a colored, clickable link.
 */
package app.news

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.AdapterDelegate
import com.tools.web.hi.browser.R
import ext.setClickAction
import app.ui.binding.CardItemBinding3
import app.billing2.LinkSpan
import app.news.NewsItemData as AdResponse

class YoutubeItemDelegate(private val host: NewsAdapter) : AdapterDelegate {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_news_youtube, parent, false)
        // Tracks the id of the view being looked up, for the error message below
        var id = R.id.ytbContent
        val ytbContent = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        // Each lookup runs only if the previous one succeeded, so when the code falls through to
        // the throw, id always holds the id whose lookup failed.
        if (ytbContent != null) {
            id = 2131363246
            val ytbImg = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (ytbImg != null) {
                id = R.id.tvTitle2
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvTitle != null) {
                    id = R.id.tvContent
                    val tvContent = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvContent != null) {
                        id = R.id.tvLink
                        val tvLink = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvLink != null) {
                            id = R.id.tvMore
                            val tvMore = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvMore != null) {
                                id = R.id.tvAd
                                val tvAd = ViewBindings.findChildViewById<View>(view, id)
                                if (tvAd != null) {
                                    val binding = CardItemBinding3(
                                        view as ConstraintLayout,
                                        ytbContent,
                                        ytbImg,
                                        tvTitle,
                                        tvContent,
                                        tvLink,
                                        tvMore,
                                        tvAd
                                    )
                                    return NewsViewHolder3(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout without tvMore arrives here with id set to R.id.tvMore, and the
        // message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val binding = (holder as NewsViewHolder3).binding
        // A null item returns before anything is set, so a recycled holder keeps showing whatever
        // it last bound.
        val data = item as AdResponse? ?: return
        binding.apply {
            // The block is hidden both when news is null and when it has no video, because
            // comparing with true fails for null as well as for false.
            clYoutube.isVisible = data.news?.hasYoutubeVideo() == true
            // These listeners are set on every bind and capture this item, so they act on the data
            // now shown; a null host callback makes the tap do nothing.
            clYoutube.setClickAction {
                host.onAdClick?.invoke(data)
            }
            tvMore.setClickAction {
                host.onLoadMore?.invoke(data)
            }
            tvContent.text = data.news?.content
            // The full source line comes from string resources, and the highlight phrase is
            // searched for inside it.
            val fullString = SpannableString(host.context.getString(R.string.youtube_content_from))
            val highlight = host.context.getString(R.string.youtube_highlight)
            val start = fullString.indexOf(highlight)
            // If the phrase is not found, the line is shown without color or link. For example, a
            // phrase found at index 12 with length 7 gets spans covering 12 to 19.
            if (start >= 0) {
                val end = start + highlight.length
                // The color span and the LinkSpan, which receives mode 1, the host and this item,
                // cover exactly the same range, and EXCLUSIVE_EXCLUSIVE keeps either span from
                // growing at its edges.
                fullString.setSpan(ForegroundColorSpan(host.context.getColor(R.color.link_highlight)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                fullString.setSpan(LinkSpan(1, host, data), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvLink.text = fullString
            // A movement method is needed for clickable spans in a TextView to react to taps;
            // without it the link is drawn but tapping it does nothing.
            tvLink.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
