/*
 * Reads the placement's asset text in the caller's coroutine context, then switches to the main
 * dispatcher to run SendEventTask with the adapter, placement, params and that text.
 */
package app.ads

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashLoadCoroutine(
    private val context: Context,
    private val placement: String,
    private val splashAdapter: TradPlusSplashAdapter,
    private val params: Map<String, Any?>?,
) {
    suspend fun run() {
        val assetText = AdPriceUtils.readAssetText(context, placement)
        withContext(Dispatchers.Main) {
            SendEventTask(splashAdapter, placement, params, assetText, null).invokeSuspend(Unit)
        }
    }
}
