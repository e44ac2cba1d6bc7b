/*
 * Reads the cached text for cacheKey, then runs one PersistCoroutine step with it on the main
 * dispatcher.
 */
package app.ads

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchConfig(context: Context, cacheKey: String, source: NativeAdLoader, params: Map<String, Any?>) {
    val cached = AdPriceUtils.readAssetText(context, cacheKey)
    withContext(Dispatchers.Main) {
        PersistCoroutine(source, cacheKey, params, cached, null).invokeSuspend(Unit)
    }
}
