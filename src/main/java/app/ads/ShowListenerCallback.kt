/*
 * Forwards to the adapter's callback by calling c() only when it is an OMAdRenderShowListener;
 * otherwise nothing happens.
 */
package app.ads

import com.mitavio.sdk.api.listener.OMAdRenderShowListener

class ShowListenerCallback(
    private val bannerAdapter: BannerAdapter2,
) {
    fun run() {
        val listener = bannerAdapter.callback
        if (listener is OMAdRenderShowListener) {
            listener.c()
        }
    }
}
