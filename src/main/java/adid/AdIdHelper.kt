/*
 * Resolves a device id for queued callbacks and hands it over as an AcknowledgeParamsBuilder. The
 * first caller to flip initStarted runs the lookup. It either derives the id at once from the
 * value saved under "key_ad_id" or queries IdProvider in applicationScope, falling back to
 * Utility. Both paths drain pendingCallbacks and clear initStarted under the queue lock, so
 * callers that arrive during a lookup are served by that same lookup.
 */
package adid

import app.analytics2.ActionRunner
import android.app.Application
import android.text.TextUtils
import kotlinx.coroutines.launch
import app.media.AcknowledgeParamsBuilder
import app.billing2.AppUtils.applicationScope
import util.Utility
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object AdIdHelper {

    @Volatile
    private var cachedId: String? = null

    private val initStarted = AtomicBoolean(false)

    private val pendingCallbacks: LinkedList<ActionRunner> = LinkedList<ActionRunner>()

    /** Hands [id] to every pending callback and empties the queue. */

    private fun notifyCallbacks(id: AcknowledgeParamsBuilder) {
        synchronized(pendingCallbacks) {
            while (pendingCallbacks.size > 0) {
                val cb = pendingCallbacks.poll() ?: continue
                // A callback that throws is logged and skipped, so the rest of the queue is still
                // drained.
                try {
                    cb.run(id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** Strips the dashes and pads with zeros to 32 chars; longer values are cut to 31 chars. */

    private fun toHex32(uuid: String): String {
        // A 36-char UUID loses its four dashes and keeps 32 chars, so padLen is 0 and it returns
        // unchanged; "ab-cd" becomes "abcd" followed by 28 zeros.
        var s = uuid.replace("-", "")
        val padLen = 32 - s.length
        if (padLen > 0) {
            val sb = StringBuilder(s)
            var i = 0
            while (i < padLen) {
                sb.append('0')
                i++
            }
            s = sb.toString()
        } else if (padLen < 0) {
            s = s.substring(0, 31)
        }
        return s
    }

    /** Returns the cached id, loading it from storage when it is not cached yet; otherwise null. */

    fun getCachedId(): String? {
        var id = cachedId
        if (id == null) {
            val stored = Utility.getString("key_app_dud")
            if (Utility.isValidId(stored, false)) { cachedId = stored; id = stored } else id = null
        }
        return id
    }

    /** Requests the ad id; [callback] is invoked with the params once they are known. */

    fun requestAdId(context: Application, callback: ActionRunner) {
        // The callback is queued before the start check, so a call made during a running lookup
        // still receives that lookup's result.
        synchronized(pendingCallbacks) { pendingCallbacks.add(callback) }

        if (!initStarted.compareAndSet(false, true)) return

        // Cheap synchronous path: ID already persisted.
        val stored = Utility.getString("key_ad_id")
        val quickParams: AcknowledgeParamsBuilder? =
            if (Utility.isValidId(stored, true)) {
                var dud = getCachedId()
                var missing = !Utility.isValidId(dud, false)
                // If no valid derived id is saved yet, one is built from the stored ad id and
                // persisted. missing stays true only if that yields an empty string, which sends
                // the call to the async path.
                if (missing) { dud = toHex32(stored); Utility.putString("key_app_dud", dud); missing = TextUtils.isEmpty(dud) }
                if (!missing) AcknowledgeParamsBuilder(dud) else null
            } else null

        if (quickParams != null) {
            synchronized(pendingCallbacks) {
                notifyCallbacks(quickParams)
                // initStarted is reset under the same lock as the drain. A concurrent requestAdId
                // therefore either lands in this drain or waits, then starts a fresh lookup.
                initStarted.set(false)
            }
            return
        }

        // Async path: query the id provider, falling back to Utility.
        applicationScope.launch {
            var hexId: String? = null
            var rawId: String? = null
            try {
                IdProvider.initialize(context)
                rawId = IdProvider.info.id
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Provider returned nothing -> fallback chain.
            if (rawId == null || TextUtils.isEmpty(rawId)) {
                var fallback = Utility.getFallbackId(context)
                if (fallback == null) fallback = ""
                rawId = fallback
            }

            if (!TextUtils.isEmpty(rawId)) {
                if (Utility.isValidId(rawId, true)) {
                    hexId = getCachedId()
                    if (!Utility.isValidId(hexId, false)) { hexId = toHex32(rawId); Utility.putString("key_app_dud", hexId) }
                } else {
                    // An id failing isValidId(…, true) is replaced by a random UUID under
                    // key_ad_id, while the fallback id becomes the derived value.
                    rawId = UUID.randomUUID().toString()
                    val dud = Utility.getFallbackId(context)
                    hexId = dud
                    Utility.putString("key_app_dud", dud)
                }
                Utility.putString("key_ad_id", rawId)
            }
            synchronized(pendingCallbacks) {
                // hexId stays null when both the provider and the fallback yield nothing;
                // callbacks still run with AcknowledgeParamsBuilder(null).
                notifyCallbacks(AcknowledgeParamsBuilder(hexId))
                initStarted.set(false)
            }
        }
    }
}
