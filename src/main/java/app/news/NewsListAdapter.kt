package app.news

/** The news mid page's list (NewsAdapter) under the name its row helpers use. */
typealias NewsListAdapter = NewsAdapter
