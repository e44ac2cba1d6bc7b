package com.tools.web.hi.browser.ui.news

import app.news.NewsMidBaseActivity

/**
 * 新闻中间页 Activity
 */
class NewsMidActivity : NewsMidBaseActivity()
