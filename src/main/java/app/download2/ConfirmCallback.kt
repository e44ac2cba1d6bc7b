package app.download2

import app.analytics2.AnalyticsReporter
import app.billing2.AppUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The Wi-Fi prompt's continue button: the Wi-Fi-only setting is turned off and the held download
 * start ([start]) runs on the application scope. [kind] is the decompiled lambda's case (1).
 */
class ConfirmCallback(private val kind: Int, private val start: Ref.ObjectRef<suspend () -> Unit>) : () -> Unit {
    override fun invoke() {
        AppUtils.applicationScope.launch { wifiOnlyCoroutine(start) }
        AnalyticsReporter.reportOnce("HB_Wifi_popup_continue", null)
    }
}
