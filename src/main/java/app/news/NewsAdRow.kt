package app.news

import app.core2.ListItemData

/** The native ad row the news feed inserts into a page (view type 1 of NewsFeedAdapter). */
class NewsAdRow : ListItemData<Any?>(1, null)
