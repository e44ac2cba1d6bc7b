package com.tools.web.hi.browser.widget

import android.content.Intent
import app.news.SwitchLambda

/**
 * The home-screen widget's five jumps under the names its provider calls them by
 * (HomeWidgetProvider.refreshViews): the app's SwitchLambda kinds 15 to 19, which set the
 * notification type that the start screen routes (InitViewModel, then MainActivity's modes), in
 * the order the provider names them: the input row weather (407, mode 112), then the shortcuts
 * AI tools (409, 113), the file tab (411, 103), translation (412, 114) and short videos (404,
 * 111). The widget's taps are the modes MainActivity reports as widget clicks (with the news
 * card's 402).
 */
object WidgetJumps {
    @JvmField
    val OPEN_WEB: (Intent) -> Unit = { SwitchLambda.PENDING_JUMP_407(it) }

    @JvmField
    val OPEN_BOOKMARK: (Intent) -> Unit = { SwitchLambda.PENDING_JUMP_409(it) }

    @JvmField
    val OPEN_NEWS_HISTORY: (Intent) -> Unit = { SwitchLambda.PENDING_JUMP_411(it) }

    @JvmField
    val OPEN_DOWNLOAD: (Intent) -> Unit = { SwitchLambda.PENDING_JUMP_412(it) }

    @JvmField
    val OPEN_CLEANER: (Intent) -> Unit = { SwitchLambda.PENDING_JUMP_404(it) }
}
