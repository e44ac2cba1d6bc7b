package app.ads

import app.util.AppHelpers
import com.google.gson.JsonObject
import com.google.gson.d
import com.google.gson.e
import settings.SettingsEntry

/**
 * The bid ads' fill / result / load-time events (AbstractBidAd), built like its click and close
 * events and handed on only while an ad event logger is set.
 */
object BidReporter {

    private fun event(name: String, requestId: String, info: SettingsEntry): JsonObject = JsonObject().apply {
        e("xvzu", name)
        d(System.currentTimeMillis(), "timestamp")
        e("hoek", DebugFlags.sessionId)
        e("rqid", requestId)
        d(info.timestamp, "f6qu")
        d(info.minVersion, "snbr")
        d(info.level, "gmn8")
        e("b1oj", info.tag)
        d(info.maxVersion, "xewz")
        d(info.weight, "prce")
        d(placementCode(info.source), "efbl")
    }

    private fun send(event: JsonObject) {
        if (DebugFlags.logger != null) {
            AppHelpers.addTimestamp(event)
        }
    }

    /** A bid ad's fill: [filled] 1 when the network filled it. */
    @JvmStatic
    fun reportFill(requestId: String, filled: Int, info: SettingsEntry) =
        send(event("ad_fill", requestId, info).apply { d(filled, "fill") })

    /** A bid ad's show result: [shown] 1 when it was shown, 0 when the show failed. */
    @JvmStatic
    fun reportResult(requestId: String, shown: Int, info: SettingsEntry) =
        send(event("ad_result", requestId, info).apply { d(shown, "show") })

    /** A shown ad's paid event (the network's revenue callback), with the ad's price. */
    @JvmStatic
    fun reportPaid(info: SettingsEntry) = send(event("ad_paid", "", info))

    /** A format controller is about to show the ad (recorded before its checks, so failed shows count too). */
    @JvmStatic
    fun reportShowRequest(info: SettingsEntry) = send(event("ad_show_req", "", info))

    /** How long (s) the open-measurement load took and whether it succeeded (1) or not (0). */
    @JvmStatic
    fun reportLoadDuration(seconds: Long, success: Int, info: SettingsEntry) =
        send(event("ad_om_load", "", info).apply {
            d(seconds, "dura")
            d(success, "succ")
        })

    /** The numeric code of a placement name: its digits (e.g. "IAD_PUB_1004469" gives 1004469), 0 when it has none. */
    @JvmStatic
    fun placementCode(placement: String?): Long =
        placement?.filter { it.isDigit() }?.take(18)?.toLongOrNull() ?: 0L
}
