/*
 * Binds News items into RecyclerView rows through the AdapterDelegate contract. createViewHolder
 * inflates an ImageTextBinding and wraps it in a NewsLabelViewHolder. bindViewHolder fills the
 * heading, source name and publish time, colors the text by read state, shows a type badge and
 * loads images with Glide. Image layout splits three ways on whether an image path exists and on
 * its aspect ratio. Visibilities and the heading line limit are set again on every bind, because
 * recycled holders keep whatever the previous item left.
 */
package app.news

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.tools.web.hi.browser.R
import jp.wasabeef.glide.transformations.BlurTransformation
import app.core2.News
import app.core2.Versioned
import app.util2.HistoryRecorder
import androidx.core.view.OneShotPreDrawListener as ImageLoader
import androidx.core.content.ContextCompat as ColorRes
import app.tasks2.MultiStepRunnable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.ui.binding.ImageTextBinding

class NewsFeedItemDelegate(private val adapter: NewsFeedAdapter) : AdapterDelegate {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: ImageTextBinding = ImageTextBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return NewsLabelViewHolder(binding)
    }

    /**
     * Casts holder and item without checks, so the adapter must route only News items to this
     * delegate; any other type throws ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val viewHolder = holder as NewsLabelViewHolder
        val data = item as News
        val adapter = adapter
        val boundPosition = adapter.itemCount
        val binding = viewHolder.binding
        val thumbnail = binding.thumbnail
        // Set back to 3 on every bind, because the no-image branch below lowers it to 2 and a
        // recycled holder would otherwise keep that limit.
        binding.extraText.maxLines = 3

        binding.extraText.text = data.newsHeading

        // An empty mediaIcon clears any earlier Glide load on the thumbnail and then throws. That
        // way the empty case and any exception from Glide both reach onFailure, which sets the
        // placeholder background.
        runCatching {
            if (!data.mediaIcon.isNullOrEmpty()) {
                Glide.with(adapter.context).load(data.mediaIcon).into(thumbnail)
            } else {
                Glide.with(adapter.context).clear(thumbnail)
                throw IllegalArgumentException()
            }
        }.onFailure {
            thumbnail.setBackgroundResource(R.color.image_placeholder)
        }

        val mediaName = data.mediaName
        binding.titleText.text = mediaName
        val visitTime = HistoryRecorder.formatTime(adapter.context, data.publishTime)
        // The formatted time is prefixed with a middle dot separator.
        binding.subtitleText.text = " · $visitTime"

        // Read items move each text one color down: the heading from primary to secondary, and the
        // source and time from secondary to tertiary.
        binding.extraText.setTextColor(ColorRes.getColor(adapter.context, if (data.isRead) R.color.news_text_secondary else R.color.news_text_primary))
        binding.titleText.setTextColor(ColorRes.getColor(adapter.context, if (data.isRead) R.color.news_text_tertiary else R.color.news_text_secondary))
        binding.subtitleText.setTextColor(ColorRes.getColor(adapter.context, if (data.isRead) R.color.news_text_tertiary else R.color.news_text_secondary))

        // Types 3 and 4 show the play and video badges. Every other type hides the badge, which
        // also hides one left visible by a recycled holder.
        when (data.type) {
            3 -> {
                binding.ivType.setImageResource(R.drawable.ic_news_type_play)
                binding.ivType.visibility = View.VISIBLE

            }

            4 -> {
                binding.ivType.setImageResource(R.drawable.ic_news_type_video)
                binding.ivType.visibility = View.VISIBLE
            }

            else -> binding.ivType.visibility = View.GONE
        }

        // Without an image, types 3 and 4 keep ivPic visible, while other types hide it and allow
        // the heading only 2 lines; ivImageWh is hidden in both cases.
        val noInImg = (data.imagePathOrEmpty.isEmpty())
        val leadingIcon = binding.ivImageWh
        val favicon = binding.ivPic
        if (noInImg) {
            if (3 == data.type || data.type == 4) {
                favicon.visibility = View.VISIBLE
            } else {
                favicon.visibility = View.GONE
                binding.extraText.maxLines = 2
            }
            leadingIcon.visibility = View.GONE
        } else {
            favicon.visibility = View.VISIBLE
            // A null ratio or one above 1 (for example 1.5) takes the center-cropped branch. A
            // ratio of 1 or below (for example 0.75) shows ivImageWh and loads a blurred copy of
            // the image into ivPic.
            val aspectRatio = data.getAspectRatio()
            if (aspectRatio != null && aspectRatio <= 1f) {
                // set blur background
                leadingIcon.visibility = View.VISIBLE
                // Cleared so a recycled holder does not keep the previous item's drawable in
                // ivImageWh.
                leadingIcon.setImageDrawable(null)
                runCatching {
                    Glide.with(adapter.context).load(data.imagePathOrEmpty)
                        .placeholder(ColorDrawable(ColorRes.getColor(adapter.context, R.color.image_placeholder)))
                        .error(ColorDrawable(ColorRes.getColor(adapter.context, R.color.image_placeholder)))
                        .apply(RequestOptions.bitmapTransform(BlurTransformation()))
                        .into(favicon)
                }

                // OneShotPreDrawListener runs the MultiStepRunnable once, just before ivImageWh is
                // next drawn and after it is laid out, and then removes itself.
                ImageLoader.add(leadingIcon, MultiStepRunnable(leadingIcon, binding, aspectRatio, adapter, data, 2, 0))
            } else {
                // ivImageWh is hidden here, and a failed load shows the same placeholder drawable
                // as the one shown while loading.
                leadingIcon.visibility = View.GONE
                runCatching {
                    Glide.with(adapter.context).load(data.imagePathOrEmpty).centerCrop().placeholder(R.drawable.news_thumb_placeholder).error(R.drawable.news_thumb_placeholder).into(favicon)
                }
            }
        }
    }
}
