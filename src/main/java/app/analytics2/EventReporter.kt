/*
 * Holds a set of ad event reporters and, in its companion, builds analytics events as JSON objects
 * and queues them with AnalyticsReporter. post sets fixed fields, the event name and a timestamp
 * from ServerTimeInterceptor, copies every parameter through a DispatchLambda, then enqueues the
 * object. The companion also exposes AnalyticsReporter's lock and sending flag under its own
 * names.
 */
package app.analytics2

import app.ads.AdEventReporter
import app.callbacks.DispatchLambda
import com.google.gson.JsonObject
import com.google.gson.d
import com.google.gson.e

class EventReporter {
    /**
     * The three property initializers run first, then the five constructions in init, in source
     * order.
     */
    val firstEvent = AdEventReporter(this, "y1si", "bv5g", "vneo", 5)
    val secondEvent = AdEventReporter(this, "hy63", "lcsl", "il2n", 3)
    val thirdEvent = AdEventReporter(this, "skge", "uc4m", "xvjg", 1)
    val fourthEvent: AdEventReporter

    init {
        AdEventReporter(this, "gyyr", "lylj", "w1tw", 4)
        AdEventReporter(this, "cnrt", "oog3", "s5bv", 7)
        fourthEvent = AdEventReporter(this, "obaq", "jaow", "hu0g", 2)
        AdEventReporter(this, "csr9", "qyk5", "fcs4", 8)
        AdEventReporter(this, "u4tt", "etx9", "xw92", 6)
    }

    /**
     * The ad click kinds, by the ad format codes of the ad configuration (VendorGroup.limit: 1
     * banner, 3 native, 4 insert, 5 open).
     */
    @JvmField
    val bannerClicks = thirdEvent
    @JvmField
    val nativeClicks = secondEvent
    @JvmField
    val insertClicks = AdEventReporter(this, "gyyr", "lylj", "w1tw", 4)
    @JvmField
    val openClicks = firstEvent

    companion object {
        /** Guards the stored report rows while an upload changes them (AnalyticsReporter's lock). */
        @JvmStatic
        val LOCK: Any
            get() = AnalyticsReporter.lock

        /** An upload of the stored report rows is running (AnalyticsReporter.sending). */
        @JvmStatic
        var isUploading: Boolean
            get() = AnalyticsReporter.sending
            set(value) {
                AnalyticsReporter.sending = value
            }

        /** Logs a named analytics event (value as its "type"). */
        @JvmStatic
        fun log(name: String, value: String?) = AnalyticsReporter.logEvent(name, value)

        @JvmStatic
        fun reportHeartbeat() {
            post("cfvs", mapOf("ooeq" to "1"))
        }

        /**
         * The reporter argument is not read; the id is sent under the same parameter key that
         * reportHeartbeat uses.
         */
        @JvmStatic
        fun reportStart(reporter: EventReporter, id: String) {
            post("b4vw", mapOf("ooeq" to id))
        }

        @JvmStatic
        fun reportStop(reporter: EventReporter, id: String) {
            post("wxpw", mapOf("ooeq" to id))
        }

        @JvmStatic
        fun post(eventName: String, params: Map<String, String>) {
            val root = JsonObject()
            try {
                root.e("xvzu", "airl")
                root.e("hhtj", eventName)
                root.d(ServerTimeInterceptor.currentTimeMillis(), "timestamp")
                val dispatchLambda = DispatchLambda(root, 1)
                // Each map entry goes through the adapter to the lambda built on root.
                params.forEach(BiConsumerAdapter(dispatchLambda, 0))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even after an exception, so a partly filled object is still queued, with no
            // callback.
            AnalyticsReporter.enqueueEvent(root, null)
        }
    }
}
