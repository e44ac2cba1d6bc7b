package app.utils

import app.billing2.IconManager

/** The site icons the browser saved, by page address (IconManager's map), for download records. */
object IconPathCache {
    val paths: Map<String, String>
        get() = IconManager.urlToIconUri
}
