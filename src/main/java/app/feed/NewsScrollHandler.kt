package app.feed

import app.news.NewsListener

/** A news page told by its ScrollAwareWebView when scrolling has been idle for a second. */
interface NewsScrollHandler : NewsListener {
    fun onScrollStopped()
}
