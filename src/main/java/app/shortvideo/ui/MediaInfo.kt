package app.shortvideo.ui

import app.core2.News

/**
 * A video creator as the creator page's header shows it: icon, name, description, contact and
 * home page. The feed's items carry only the icon and name; the other fields stay empty unless the
 * back end sends them.
 */
class MediaInfo(
    val mediaId: Long,
    val icon: String,
    val name: String,
    val about: String = "",
    val contact: String = "",
    val homeUrl: String = ""
) {
    companion object {
        /** The creator of [news]. */
        @JvmStatic
        fun of(news: News): MediaInfo = MediaInfo(news.mediaId, news.mediaIcon.orEmpty(), news.mediaName.orEmpty())
    }
}
