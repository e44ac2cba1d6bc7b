package com.tools.web.hi.browser.ui.news

import app.news.NewsDetailActivity2

/**
 * 新闻详情页 Activity
 */
class NewsDetailActivity : NewsDetailActivity2()
