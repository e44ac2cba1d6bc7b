/*
 * Fetches a config through the owner's api, applies it, and stores the raw response, the app
 * version name and the fetch time in MMKV under the keys data0, data1 and data2. The flow runs
 * from init() through ConfigManager.convertConfig and applyConfig to the cache writes. It then
 * clears owner.fetching and, when flushQueue is set, hands each queued request to its handler. The
 * fetching flag is cleared on every exit path: a null response, any thrown Throwable, and success.
 */
package app.ads

import android.content.Context
import handler.AdRequestHandler
import app.text.util.AppUtils

class AdCacheSaveTask(
    private val owner: ConfigManager,
    private val context: Context,
    private val flushQueue: Boolean
) {
    suspend fun run() {
        try {
            val response = owner.api?.init()
            if (response != null) {
                // The config is applied in memory before anything is cached. If a later cache
                // write throws, the outer catch still clears fetching, but the pending queue is
                // not drained.
                owner.applyConfig(ConfigManager.convertConfig(response))
                val versionName = AppUtils.loadAppVersionName(context)
                if (versionName != null) {
                    MmkvCache.putString("data1", versionName)
                }
                val gson = GsonHolder.gson.toJson(response)
                MmkvCache.putString("data0", gson)
                val now = System.currentTimeMillis()
                try {
                    // This has its own try, so a missing MMKV instance (mmkv!! throws) only skips
                    // the timestamp and the success path goes on.
                    val mmkv = MmkvCache.getMmkv()
                    mmkv!!.encode("data2", now)
                } catch (_: Exception) {}
                // The flag is cleared before the queue drains, so callbacks that run from the
                // queue already see fetching as false.
                owner.fetching.set(false)
                if (flushQueue) {
                    while (true) {
                        // poll returns null once the queue is empty, which ends the loop. Each
                        // request's controller holder is cast to AdRequestHandler and given its
                        // enabled flag and listener.
                        val request = owner.pendingCallbacks.poll() ?: break
                        (request.controller.holder as AdRequestHandler).onConfigReady(request.enabled, request.listener)
                    }
                }
            } else {
                owner.fetching.set(false)
            }
        } catch (_: Throwable) {
            owner.fetching.set(false)
        }
    }
}
