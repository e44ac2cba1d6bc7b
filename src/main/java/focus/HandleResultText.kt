package focus

import app.billing2.SearchEngines
import app.billing2.UrlUtils
import app.size.SizeChooser

/** Opens a scanned text in the app's browser: a web address as it is, anything else as a search. */
fun handleResultText(activity: BaseQrResultActivity, text: String) {
    val url = if (UrlUtils.isValidWebUrl(text)) text else SearchEngines.buildSearchUrl(text)
    SizeChooser.startWebView(activity, url, -1)
}
