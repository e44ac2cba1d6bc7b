package com.tools.web.hi.browser.widget

import android.content.Intent

/**
 * What each entry of the home-screen widget asks the start screen to open, as the notification
 * type the start screen routes (InitViewModel): the search box opens the home page (no type),
 * bookmarks 410, news 402, downloads 403, the file tab 408.
 */
object WidgetJumps {
    @JvmField
    val OPEN_WEB: (Intent) -> Unit = { }

    @JvmField
    val OPEN_BOOKMARK: (Intent) -> Unit = { it.putExtra("KEY_NOTIFY_TYPE", 410) }

    @JvmField
    val OPEN_NEWS_HISTORY: (Intent) -> Unit = { it.putExtra("KEY_NOTIFY_TYPE", 402) }

    @JvmField
    val OPEN_DOWNLOAD: (Intent) -> Unit = { it.putExtra("KEY_NOTIFY_TYPE", 403) }

    @JvmField
    val OPEN_CLEANER: (Intent) -> Unit = { it.putExtra("KEY_NOTIFY_TYPE", 408) }
}
