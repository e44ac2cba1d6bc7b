package events

/**
 * A download finished (posted on its class-name channel): its address, file name, where the file
 * is and its title; an HLS download converted to a file also carries its picture, size and page.
 */
class DownloadFinishedEvent(
    val url: String?,
    val fileName: String?,
    val path: String?,
    val title: String?,
) {
    var size: Long = 0L
        private set

    var pageUrl: String? = null
        private set

    constructor(url: String?, fileName: String?, thumbnail: String?, size: Long, pageUrl: String?) :
        this(url, fileName, null, thumbnail) {
        this.size = size
        this.pageUrl = pageUrl
    }
}
