package app.news

/** What BaseNewsDetailActivity shows (setMode): DETAIL, the article's source page in the WebView. */
enum class PageMode {
    DETAIL
}
