/*
 * Today-in-history list screen class: its behaviour comes from HistoryFragment, plus a static
 * start helper that opens it.
 */
package com.tools.web.hi.browser.ui.news

import app.news.HistoryFragment

class TodayHistoryListActivity : HistoryFragment() {
    
    companion object {
        /** Opens the today-in-history list. */
        @JvmStatic
        fun start(context: android.content.Context) {
            // Uses an explicit intent with no extras or flags.
            context.startActivity(android.content.Intent(context, TodayHistoryListActivity::class.java))
        }
    }
}
