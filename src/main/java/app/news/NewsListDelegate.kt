/*
 * Adapter delegate for news card rows. createViewHolder inflates the card layout and collects
 * seven required children into a binding; bindViewHolder fills that binding from a NewsItemData's
 * news. The texts get the heading, the media name and the time ago, and the badge and main picture
 * load through Glide with the adapter's host as context. Pictures with an aspect ratio of at most
 * 1 are shown blurred, and ivImageWh gets a one-shot pre-draw MultiStepRunnable; other pictures
 * are center-cropped.
 */
package app.news

import app.adapter.AdapterDelegate
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.tasks2.MultiStepRunnable
import app.ui.binding.CardItemBinding3 as CardItemBinding
import app.news.NewsItemData as AdResponse
import app.news.NewsAdapter as NewsListAdapter
import androidx.core.content.ContextCompat as ColorRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import com.google.android.material.imageview.ShapeableImageView
import com.tools.web.hi.browser.R
import androidx.core.view.OneShotPreDrawListener as ImageLoader
import androidx.viewbinding.ViewBindings

class NewsListDelegate(val host: NewsListAdapter) : AdapterDelegate {

    /**
     * The lookups are nested and missingId moves ahead of each one, so the error names the first
     * child not found. All seven children go into the binding in lookup order.
     */
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(2131558951, parent, false)
        // Id of the child view being looked up, reported when it is missing
        var missingId = 2131363160
        val plainImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.leadingIcon2)
        if (plainImage != null) {
            missingId = 2131363181
            val roundImage = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.thumbnail)
            if (roundImage != null) {
                missingId = 2131363199
                val secondRoundImage = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.cameraIcon)
                if (secondRoundImage != null) {
                    missingId = 2131363239
                    val secondPlainImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.actionIcon)
                    if (secondPlainImage != null) {
                        missingId = 2131364181
                        val firstText = ViewBindings.findChildViewById<TextView>(view, 2131364181)
                        if (firstText != null) {
                            missingId = 2131364193
                            val secondText = ViewBindings.findChildViewById<TextView>(view, 2131364193)
                            if (secondText != null) {
                                missingId = 2131364225
                                val thirdText = ViewBindings.findChildViewById<TextView>(view, R.id.subtitleText3)
                                if (thirdText != null) {
                                    return NewsViewHolder3(
                                        CardItemBinding(
                                            view as ConstraintLayout, plainImage, roundImage, secondRoundImage,
                                            secondPlainImage, firstText, secondText, thirdText
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val adapter = host
        // The holder must be a NewsViewHolder3. A null item returns before anything is bound, so
        // the recycled row keeps its previous contents.
        holder as NewsViewHolder3
        val response = item as AdResponse? ?: return
        val news = response.news
        with(holder.binding) {

            // With a null news, every text is set to null.
            subtitleText.text = news?.newsHeading
            titleText.text = news?.mediaName
            durationText.text = news?.getTimeAgo(adapter.host)

            // An empty icon clears any pending Glide load into the recycled badge and shows a grey
            // background instead.
            if (news?.mediaIcon.isNullOrEmpty()) {
                Glide.with(adapter.host).clear(badgeView)
                badgeView.setBackgroundResource(R.color.md_grey_200)
            } else {
                Glide.with(adapter.host).load(news?.mediaIcon).into(badgeView)
            }

            // Types 3 and 4 show a marker icon; every other type hides it.
            when (news?.type) {
                3 -> {
                    ivType.setImageResource(R.drawable.ic_launch)
                    ivType.isVisible = true
                }
                4 -> {
                    ivType.setImageResource(R.drawable.ic_view_slider)
                    ivType.isVisible = true
                }
                else -> {
                    ivType.isVisible = false
                }
            }
            val path = news?.imagePathOrEmpty
            // Without an image, ivPic stays visible only for types 3 and 4, and ivImageWh is
            // hidden. The return leaves bindViewHolder itself, because with is inline.
            if (path.isNullOrEmpty()) {
                ivPic.isVisible = news?.type == 3 || news?.type == 4
                ivImageWh.isVisible = false
                return
            }
            ivPic.isVisible = true

            val aspectRatio = news?.getAspectRatio()
            // Portrait or square pictures take the blurred path, for example a ratio of 0.75 or
            // 1.0. A null ratio, or one such as 1.5, falls through to the cropped path.
            if (aspectRatio != null && !(aspectRatio > 1f)) {
                ivImageWh.isVisible = true
                // Clearing the drawable removes any picture left from an earlier binding of this
                // recycled row.
                ivImageWh.setImageDrawable(null)

                // Image loading failures are ignored
                try {
                    Glide.with(adapter.host).load(news?.imagePathOrEmpty)
                        .placeholder(ColorDrawable(ColorRes.getColor(adapter.host, R.color.md_grey_200)))
                        .error(ColorDrawable(ColorRes.getColor(adapter.host, R.color.md_grey_200)))
                        .apply(RequestOptions.bitmapTransform(BlurTransformation()))
                        .into(ivPic)
                } catch (e: Throwable) {
                }
                // The runnable runs once before ivImageWh's next draw and receives the view, the
                // binding, the ratio, the adapter and the item. return@with then skips the cropped
                // load below.
                ImageLoader.add(ivImageWh, MultiStepRunnable(ivImageWh, this, aspectRatio, adapter, response, 3, 0))
                return@with
            }
            // For a landscape or unknown ratio, ivImageWh is hidden and the picture is
            // center-cropped. A placeholder shows while it loads and if it fails.
            ivImageWh.isVisible = false

            try {
                Glide.with(adapter.host).load(news?.imagePathOrEmpty)
                    .centerCrop()
                    .placeholder(R.drawable.ic_news_placeholder)
                    .error(R.drawable.ic_news_placeholder)
                    .into(ivPic)
            } catch (e: Throwable) {
            }
        }
    }
}
