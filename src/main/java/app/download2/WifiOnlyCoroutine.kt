/*
 * Turns off the Wi-Fi-only download setting by storing false under its key, then runs the pending
 * start action held in ref.
 */
package app.download2

import kotlin.jvm.internal.Ref
import app.ads.MmkvCache

suspend fun wifiOnlyCoroutine(
        ref: Ref.ObjectRef<suspend () -> Unit>,
) {
    MmkvCache.put(
            false,
            "KEY_DOWNLOAD_WIFI_ONLY"
    )
    ref.element()
}
