package com.tools.web.hi.browser.ui.news

import app.news.BaseNewsDetailActivity

/**
 * 新闻详情页 Activity
 */
class NewsDetailActivity : BaseNewsDetailActivity()
