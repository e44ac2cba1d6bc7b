/*
 * Detail screen for a today-in-history entry, inheriting all its behaviour from
 * HistoryDetailActivity.
 */
package com.tools.web.hi.browser.ui.news

import app.news.HistoryDetailActivity

class TodayHistoryDetailActivity : HistoryDetailActivity()
