package app.news

import app.core2.ListItemData

/** The "no more news" footer row at the end of a feed (view type 3 of NewsFeedAdapter). */
class NewsEndRow : ListItemData<Any?>(3, null)
