/*
 * A list row model that copies four text fields from a MediaInfo when it is built and underlines
 * its homeUrl for display.
 */
package app.shortvideo.ui

import android.text.SpannedString
import android.text.style.UnderlineSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import app.browser.listeners.ActionDispatcher
import app.common.bind.ValueActionAdapter
import app.lifecycle2.BindableItem

/**
 * 短视频标题数据模型，用于 RecyclerView 列表项。
 */
class ShortTitleItem(val entity: MediaInfo) : ListItem, BindableItem {
    override val enabled: Boolean = true

    /**
     * These values are read once, so later changes to entity do not show here.
     */
    val firstLine: String = entity.icon
    val secondLine: String = entity.name
    val thirdLine: String = entity.about
    val fourthLine: String = entity.contact

    /**
     * 带下划线样式的 homeUrl 文本。
     */
    val underlinedText: SpannedString = buildSpannedString {
        inSpans(UnderlineSpan()) {
            append(entity.homeUrl)
        }
    }

    /**
     * A click is forwarded to ActionDispatcher with this item and code 17.
     */
    val clickAction = ValueActionAdapter(0, ActionDispatcher(this, 17))
}
