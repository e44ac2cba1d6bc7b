/*
 * Batches stored report records into one JSON array, marks each as status 1 under
 * AnalyticsReporter.lock, and hands the array to AnalyticsReporter.sendSignedRequest. If the
 * callback reports failure, the same entries are set back to status 0 and saved, so a later run
 * can pick them up again. onComplete runs after the callback either way.
 */
package app.analytics2

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tools.web.hi.browser.db.BrowserDB
import app.core2.BrowserHistoryEntry
import kotlinx.coroutines.CoroutineScope
import app.json.GsonProvider

suspend fun CoroutineScope.SyncPendingRecords(onComplete: () -> Unit) {
    val jsonArray = JsonArray()
    val data = ArrayList<BrowserHistoryEntry>()
    synchronized(AnalyticsReporter.lock) {
        try {
            data.addAll(
                BrowserDB.getInstance().getReportDao().getRecords()
            )
        } catch (e: Throwable) {
        }
        // A failed read also leaves data empty. In both cases sending is cleared and the function
        // returns without calling onComplete.
        if (data.size == 0) {
            AnalyticsReporter.sending = false
            return
        }
        var iterator: Iterator<BrowserHistoryEntry> = data.iterator()

        // Add each stored record to the batch and flag it
        while (iterator.hasNext()) {
            val entry = iterator.next()
            jsonArray.add(
                GsonProvider.getGson().fromJson(
                    entry.json,
                    JsonObject::class.java
                )
            )
            // The new status is saved for all entries in one updateRecords call below, still
            // inside the lock.
            entry.status = 1
        }

        try {
            BrowserDB.getInstance().getReportDao().updateRecords(data)
        } catch (e: Throwable) {
        }
    }

    AnalyticsReporter.sendSignedRequest(jsonArray, m@{ ok: Boolean ->
        var result = ok
        if (!ok) {
            result = false
            var iterator: Iterator<BrowserHistoryEntry> = data.iterator()

            // Clear the flag again when the request failed
            while (iterator.hasNext()) {
                val entry = iterator.next()
                entry.status = 0
            }

            try {
                BrowserDB.getInstance().getReportDao().updateRecords(data)
            } catch (e: Throwable) {
            }
        }

        onComplete()
        return@m result
    })
}
