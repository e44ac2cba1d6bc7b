package app.news

/** What NewsDetailActivity2 shows (setMode): DETAIL, the article's source page in the WebView. */
enum class PageMode {
    DETAIL
}
