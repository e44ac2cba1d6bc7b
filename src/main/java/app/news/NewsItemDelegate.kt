/*
 * Binds one news row into a reused holder. Binding the last row asks the owner for more data. The
 * row shows the title, the content with a colored trailing keyword, the media icon and name, the
 * formatted publish time, colors that depend on read state, and a badge for types 3 and 4. Images
 * use one of two layouts chosen by aspect ratio. Every view is reset on each bind, because holders
 * are recycled and keep what an earlier item set.
 */
package app.news

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NativeAdBinding as ItemNewsBinding
import com.tools.web.hi.browser.R

class NewsItemDelegate(private val owner: NewsAdapter) :
        app.adapter.AdapterDelegate {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return NewsHeaderViewHolder(
            ItemNewsBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        index: Int,
        item: Any?
    ) {
        val headerHolder = holder as NewsHeaderViewHolder
        // A null item or a null news value returns without binding; a non-null item of another
        // type makes the cast throw.
        val news = (item as NewsItemData?)?.news ?: return

        /* Pagination trigger */
        if (index == owner.itemCount - 1) {
            // Every bind of the final position calls onRefresh, so rebinding that row calls it
            // again.
            owner.onRefresh?.invoke()
        }

        val binding = headerHolder.binding
        val tvTitle = binding.adContainer as android.widget.TextView
        // The line limit is reset here because the no-image branch lowers it to 2 on a holder that
        // may be reused.
        tvTitle.maxLines = 3
        tvTitle.text = news.newsHeading

        /* Content highlight */
        val keyword = owner.context.getString(R.string.news_more)
        // The keyword is appended after "...". For content "Rain today" (10 chars) the keyword
        // starts at 13, so a four-letter keyword is colored from 13 to 17.
        val fullText = "${news.content.orEmpty()}...$keyword"

        val rich = SpannableString(fullText)
        // lastIndexOf takes the final match, so the color lands on the suffix even when the
        // content already contains the keyword.
        val highlightStart = fullText.lastIndexOf(keyword)
        if (highlightStart >= 0) {
            val highlightEnd = highlightStart + keyword.length
            rich.setSpan(
                ForegroundColorSpan(owner.context.getColor(R.color.link_highlight)),
                highlightStart,
                highlightEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        (binding.timeBar as android.widget.TextView).text = rich

        /* Media icon loading */
        if (news.mediaIcon?.isEmpty() != false) {
            // For a null or empty icon, any pending Glide load is cleared so a recycled view
            // cannot receive an earlier row's icon. The view then shows the placeholder color.
            try {
                com.bumptech.glide.Glide.with(owner.context).clear(binding.closeButton)
            } catch (e: Throwable) {
            }
            (binding.closeButton as android.widget.ImageView).setImageDrawable(null)
            binding.closeButton.setBackgroundResource(R.color.image_placeholder)
        } else {
            try {
                com.bumptech.glide.Glide.with(owner.context).load(news.mediaIcon)
                            .into(binding.closeButton as android.widget.ImageView)
            } catch (e: Throwable) {
                // If starting the load throws, the view falls back to the placeholder color.
                binding.closeButton.setBackgroundResource(R.color.image_placeholder)
            }
        }
        (binding.thumbnail as android.widget.TextView).text = news.mediaName
        (binding.lottieView as android.widget.TextView).text =
                    " \u00B7 ${app.util2.HistoryRecorder.formatTime(owner.context, news.publishTime)}"

        /* Read state colors */
        val titleColor = ContextCompat.getColor(owner.context, if (news.read) R.color.news_text_secondary else R.color.news_text_primary)
        // A read item shifts each color one step lighter: the title goes from primary to
        // secondary, and the info text from secondary to tertiary.
        val infoColor = ContextCompat.getColor(owner.context, if (news.read) R.color.news_text_tertiary else R.color.news_text_secondary)

        tvTitle.setTextColor(titleColor)
        (binding.thumbnail as android.widget.TextView).setTextColor(infoColor)
        (binding.lottieView as android.widget.TextView).setTextColor(infoColor)

        val type = news.type
        val iconImage = binding.ivType
        // Type 3 gets the play badge and type 4 the video badge; every other type hides the badge.
        if (type == 3 || type == 4) {
            iconImage.setImageResource(
                        if (type == 3) R.drawable.ic_news_type_play else R.drawable.ic_news_type_video
                    )
            iconImage.visibility = View.VISIBLE
        } else {
            iconImage.visibility = View.GONE
        }

        /* Image logic */
        if (news.imagePathOrEmpty.isEmpty()) {
            /* No media */
            if (3 == news.type || news.type == 4) {
                // Without an image, types 3 and 4 keep the picture area visible, while other types
                // hide it and limit the title to two lines.
                binding.ivPic.visibility = View.VISIBLE
            } else {
                binding.ivPic.visibility = View.GONE
                tvTitle.maxLines = 2
            }
            binding.ivImageWh.visibility = View.GONE
        } else {
            binding.ivPic.visibility = View.VISIBLE
            val ratio = news.getAspectRatio()

            // A null ratio or one above 1 takes the single-image path. A ratio of 1 or less, such
            // as 0.75, uses the background view plus a sized foreground view.
            if (ratio != null && !(ratio > 1f)) {
                binding.ivImageWh.visibility = View.VISIBLE
                // The drawable is cleared so a recycled holder does not show the previous
                // foreground while the new one loads.
                binding.ivImageWh.setImageDrawable(null)

                /* Blurred background behind the foreground image */
                try {
                    com.bumptech.glide.Glide.with(owner.context)
                                .load(news.imagePathOrEmpty)
                                .placeholder(ColorDrawable(ContextCompat.getColor(owner.context, R.color.image_placeholder)))
                                .error(
                                    ColorDrawable(
                                        ContextCompat.getColor(
                                            owner.context,
                                            R.color.image_placeholder
                                        )
                                    )
                                )
                                .centerCrop()
                                .into(binding.ivPic)
                } catch (e: Throwable) {
                }

                // The listener runs once before the next draw, when the view's height is known.
                // The width becomes height times ratio, so 200 px tall at 0.75 gives 150 px wide.
                androidx.core.view.OneShotPreDrawListener.add(binding.ivImageWh) {
                    /* Sizes the foreground image from the aspect ratio, then loads it */
                    val params = binding.ivImageWh.layoutParams
                    params.width = (binding.ivImageWh.height * ratio).toInt()
                    binding.ivImageWh.layoutParams = params
                    try {
                        com.bumptech.glide.Glide.with(owner.context).load(news.imagePathOrEmpty)
                                    .into(binding.ivImageWh)
                    } catch (e: Throwable) {
                    }
                }
            } else {
                // The single-image path shows one center-cropped picture, using the thumbnail
                // placeholder both while loading and on error.
                binding.ivImageWh.visibility = View.GONE
                try {
                    com.bumptech.glide.Glide.with(owner.context).load(news.imagePathOrEmpty).centerCrop()
                                .placeholder(R.drawable.news_thumb_placeholder)
                                .error(R.drawable.news_thumb_placeholder)
                                .into(binding.ivPic)
                } catch (e: Throwable) {
                }
            }
        }
    }
}
