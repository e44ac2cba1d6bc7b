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

    // The same values under the names the download list reads them by: the row is found by its
    // address and file name, then takes the final file name and the file's path.
    val subtitle: String? get() = url
    val cover: String? get() = fileName
    val coverUrl: String get() = title ?: fileName ?: ""
    val author: String get() = path ?: ""

    constructor(url: String?, fileName: String?, thumbnail: String?, size: Long, pageUrl: String?) :
        this(url, fileName, null, thumbnail) {
        this.size = size
        this.pageUrl = pageUrl
    }
}
