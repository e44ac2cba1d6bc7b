package app.media2

import app.history.storage.DownloadManager
import net.branovo.XhrLocationModel
import net.branovo.XhrRequestModel
import net.branovo.XhrResourceModel
import net.branovo.XhrResponseModel

/*
 * The captured XHR's parts as the Instagram parsers in MediaUtils read them: a request's and a
 * response's body is their captured content, and the page the request was made from is the
 * capture's location (its url is the location's href).
 */

internal val XhrResponseModel<*>.body: Any? get() = content

internal val XhrRequestModel.body: Any? get() = content

internal val XhrResourceModel<*>.page: XhrLocationModel get() = location

internal val XhrLocationModel.url: String get() = href

/** A video (or image) found on pageUrl, with its cover and title, taken as a sniffed page video. */
internal fun DownloadManager.saveMedia(pageUrl: String, url: String, image: String?, title: String?) =
    saveVod(pageUrl, url, image, title)
