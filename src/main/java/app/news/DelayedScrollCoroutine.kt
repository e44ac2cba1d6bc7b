/*
 * After 200 ms, shows a native ad at list size if the list outgrew the adapter.
 */
package app.news

import kotlinx.coroutines.delay

suspend fun List<*>.delayedScroll(activity: NewsMidBaseActivity) {
    delay(200)
    val pos = this.size
    val adapter = activity.adapter
    if (pos > adapter.itemCount)
        activity.adapter.showNativeAd(pos)
}
