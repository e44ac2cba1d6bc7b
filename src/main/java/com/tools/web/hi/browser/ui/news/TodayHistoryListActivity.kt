package com.tools.web.hi.browser.ui.news

import app.news.HistoryFragment

/**
 * All behaviour is inherited from HistoryFragment, and the companion object is empty.
 */
class TodayHistoryListActivity : HistoryFragment() {
    
    companion object
}
