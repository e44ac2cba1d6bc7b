/*
 * Gives a history record the touch icon url and page url, unless it already has an icon url, then
 * always saves it.
 */
package app.webview

import app.core2.Story as HistoryRecord

class TitleUpdateJob(
    private val record: HistoryRecord,
    private val url: String?,
    private val iconUrl: String,
    private val ref: BrowserChromeClient
) {

    fun run() {
        if (record.iconUrl.length == 0) {
            url?.let { record.url = it }
            record.iconUrl = iconUrl
        }
        BrowserChromeClient.saveHistory(ref, record)
    }
}
