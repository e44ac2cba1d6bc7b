package app.news

import app.core2.News

class NewsItemData {
    /**
     * The no-argument constructor keeps type 1 and no news.
     */
    constructor()
    constructor(type:Int){
        this.type=type
    }
    constructor(type: Int,news: News){
        this.type=type
        this.news=news
    }
    /**
     * A preview item always has type 5 and the preview native ad slot.
     */
    constructor(isPreview:Boolean){
        type=5
        adPositionId="HB_Ad_News_preview_native"
        /**
         * 广告预览
         */
        this.isPreview=isPreview
    }

    /**
     * 新闻数据类型
     */
    var type: Int = 1
    /**
     * 广告位ID
     */
    var adPositionId: String = ""
    /**
     * 新闻数据
     */
    var news: News? = null
    /**
     * 广告预览
     */
    var isPreview:Boolean = false

    var isFavorite:Boolean=false


    /** The row's news id (0 for rows without news). */
    val id: Long
        get() = news?.newsId ?: 0L

    /** Whether the row's news was opened (kept on the news). */
    var isRead: Boolean
        get() = news?.isRead == true
        set(value) {
            news?.isRead = value
        }
}
