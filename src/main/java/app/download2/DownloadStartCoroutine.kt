/*
 * Gates a download on the Wi-Fi-only setting. If the setting is on and Wi-Fi is not connected, the
 * Wi-Fi prompt is shown on the main thread instead of starting. Otherwise the start action held in
 * ref runs at once.
 */
package app.download2

import androidx.fragment.app.FragmentActivity
import network.NetworkUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ads.MmkvCache

suspend fun downloadStartCoroutine(
        context: FragmentActivity,
        ref: Ref.ObjectRef<suspend () -> Unit>
) {
    val wifiOnly = MmkvCache.getBoolean(
            "KEY_DOWNLOAD_WIFI_ONLY", false
    )

    if (wifiOnly && !NetworkUtils.isWifiConnected()) {
        withContext(Dispatchers.Main) {
            wifiPopupCoroutine(context, ref)
        }
        return
    }

    ref.element()
}
