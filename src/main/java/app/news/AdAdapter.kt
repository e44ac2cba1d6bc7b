/*
 * Turns one News into a flat list of rows shown in views built in code. updateAdapter rebuilds the
 * rows; each row's count() is its view type, choosing the view onCreateViewHolder makes, and
 * onBindViewHolder fills it by the row's class, loading the ad row's native ad on bind.
 */
package app.news

import android.app.Activity
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.core2.News
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.R
import java.util.regex.Pattern

/**
 * The article part of the today-in-history detail page ([kind] 1): the event's title, its picture,
 * its text with the pictures the text embeds (`<image src=...>`) in between, and a native ad row
 * (HistoryDetailAdItem) at the end. Row types are the rows' own (TitleItem 0, ImageItem 1,
 * TextItem 2, ad 3).
 */
class AdAdapter(private val kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val rows = ArrayList<NewsBase>()

    /** Shows the event [value] (a News; anything else empties the article). */
    fun updateAdapter(value: Any?) {
        // Rows are rebuilt from scratch on each call, so a second News replaces the first rather
        // than adding to it.
        rows.clear()
        val news = value as? News
        if (news != null) {
            news.newsHeading?.takeIf { it.isNotEmpty() }?.let { rows.add(TitleItem(it)) }
            news.imagePath?.takeIf { it.isNotEmpty() }?.let { rows.add(ImageItem(it)) }
            // The text is cut at each image tag: "A<image src='x.jpg'>B" gives TextItem "A",
            // ImageItem "x.jpg", TextItem "B".
            val content = news.content.orEmpty()
            val matcher = IMAGE_TAG.matcher(content)
            var last = 0
            while (matcher.find()) {
                addText(content.substring(last, matcher.start()))
                matcher.group(1)?.takeIf { it.isNotEmpty() }?.let { rows.add(ImageItem(it)) }
                last = matcher.end()
            }
            // The tail after the last tag; with no tags it is the whole content.
            addText(content.substring(last))
            // Added even when the content is empty, so any News ends with the ad row.
            rows.add(HistoryDetailAdItem())
        }
        notifyDataSetChanged()
    }

    private fun addText(text: String) {
        // Blank pieces, such as the space between two adjacent tags, add no row.
        if (text.isNotBlank()) rows.add(TextItem(text))
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val view = when (viewType) {
            1 -> ImageView(context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
                setPadding(pad, pad / 2, pad, pad / 2)
            }
            3 -> FrameLayout(context)
            else -> TextView(context).apply {
                setPadding(pad, pad / 2, pad, pad / 2)
                // Any type other than 1 and 3 gets a text view; 0 is the bold title, the rest body
                // text.
                if (viewType == 0) {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    setTypeface(typeface, Typeface.BOLD)
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }
            }
        }
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is TitleItem -> (holder.itemView as TextView).text = row.title
            is TextItem -> (holder.itemView as TextView).text =
                HtmlCompat.fromHtml(row.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            is ImageItem -> Glide.with(holder.itemView).load(row.imgUrl)
                .placeholder(R.drawable.error_icon).into(holder.itemView as ImageView)
            is HistoryDetailAdItem -> {
                val activity = holder.itemView.context as? Activity ?: return
                // The flag lives on the row, so rebinding after a scroll does not ask again; a
                // null result leaves it false and the next bind retries.
                if (!row.loaded) {
                    val ad = AdManager.loadNative(
                        activity, holder.itemView as FrameLayout, row.adId,
                        R.layout.ad_native_card_v2, false, null
                    )
                    row.loaded = ad != null
                }
            }
        }
    }

    companion object {
        /**
         * Group 1 is the src value in single or double quotes; at least one character must come
         * between "image" and src.
         */
        private val IMAGE_TAG: Pattern = Pattern.compile("<image[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>")
    }
}
