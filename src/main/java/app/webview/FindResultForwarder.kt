/*
 * Forwards find-in-page results to the holder's uiController as a 1-based index and total,
 * skipping results with no matches.
 */
package app.webview

import android.webkit.WebView

class FindResultForwarder(private val owner: WebViewHolder) : WebView.FindListener {
    override fun onFindResultReceived(activeMatch: Int, numberOfMatch: Int, isDone: Boolean) {
        if (numberOfMatch > 0) {
            // activeMatch starts from 0, but the displayed match index starts at 1
            var currentNumber = numberOfMatch
            var indexNumber = activeMatch + 1
            // Clamps to the total: activeMatch 4 of 4 matches gives 5, which is shown as 4.
            if (indexNumber > currentNumber) {
                indexNumber = currentNumber
            }
            owner.uiController?.onProgressChanged(2, indexNumber, currentNumber)
        }
    }
}
