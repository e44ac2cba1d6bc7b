/*
 * Declares the news list screen as a plain BaseNewsListActivity subclass.
 */
package com.tools.web.hi.browser.ui.news

import app.news.BaseNewsListActivity

class NewsListActivity : BaseNewsListActivity()
