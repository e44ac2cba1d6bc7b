/*
 * A clickable span whose kind sets both its click and its look. For kind 0, target is a function
 * run on click and value is an optional color int. For any other kind, target is a NewsAdapter
 * whose onAdClick receives the news of the NewsItemData in value, colored from a resource through
 * the adapter's activity. Both kinds drop the underline.
 */
package app.billing2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.news.NewsAdapter
import app.news.NewsItemData

class LinkSpan(
    val kind: Int,
    val target: Any?,
    val value: Any?,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            else -> (target as NewsAdapter).onAdClick?.invoke((value as NewsItemData).news!!)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                super.updateDrawState(ds)
                ds.typeface?.style
                ds.isUnderlineText = false
                (value as Int?)?.let { ds.color = it }
            }
            else -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = androidx.core.content.ContextCompat.getColor((target as NewsAdapter).activity!!, 2131099756)
            }
        }
    }
}
