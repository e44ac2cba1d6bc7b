/*
 * Holds one overlay: its box, its source and translated text, and a layout for each.
 */
package app.news.sync

import android.graphics.RectF
import android.text.StaticLayout

class TranslatedBlock(
    val rect: RectF,
    val statusLayoutSrc: StaticLayout,
    val statusLayoutDst: StaticLayout,

    val text: String,
    val translate: String,

    fromLang: String,
    toLang: String,
)
