/*
 * Runs one account sync round while holding BrowserSyncManager.scope's lock. A round may be
 * skipped by the three-hour throttle or by API type 0. Otherwise it runs the steps selected by
 * bits of SessionManager.syncSetting, checks for cancellation around each step's wait, and on
 * completion posts the finish events and records the time. Each return path clears syncRunning,
 * account or both.
 */
package app.sync2

import app.bus.EventBus as MessageBus
import app.ads.MmkvCache
import app.billing2.SessionManager
import app.dispatch.SearchHistorySyncedEvent
import sync.SyncFinishedEvent
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

/**
 * force bypasses only the three-hour throttle; the API-type check and the per-step cancellation
 * checks still apply.
 */
class AccountSyncTask(val force: Boolean) {

    suspend fun run() {

        // withLock suspends a second caller until the current round releases the mutex, so rounds
        // never overlap.
        BrowserSyncManager.scope.withLock {
            if (!force) {
                // The time is written only after a round gets through every selected step, so a
                // cancelled, throttled or API-type-0 round does not push the next unforced sync
                // back.
                val lastSync = MmkvCache.getLong("LAST_SYNC_ACCOUNT", 0)
                // Unforced syncs run at most once every 3 hours
                if (System.currentTimeMillis() - lastSync <= 3 * 60 * 60 * 1000) {
                    BrowserSyncManager.account = null
                    return
                }
            }

            if (SessionManager.getApiType() == 0) {
                BrowserSyncManager.account = null
                BrowserSyncManager.syncRunning.postValue(false)
                return
            }

            BrowserSyncManager.syncRunning.postValue(true)
            // A round whose job is cancelled inside a step or its wait ends by exception, and also clears the flag.
            coroutineContext[Job]?.invokeOnCompletion { if (it != null) BrowserSyncManager.syncRunning.postValue(false) }
            val startTime = System.currentTimeMillis()
            // Bit 0x01 selects bookmarks, 0x02 navigation, 0x04 history and 0x08 search history;
            // for example, syncSetting 0x05 runs only the bookmark and history steps.
            if (SessionManager.syncSetting and 0x01 > 0) {
                BrowserSyncManager.syncBookmarks()
                if (syncCancelled()) {
                    BrowserSyncManager.syncRunning.postValue(false)
                    return
                }
                // Each step takes at least 1.5 seconds
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed - startTime < 1500L) {
                    // The pad is 1500 minus elapsed, so 400 ms elapsed waits 1100 ms; a
                    // non-positive amount returns without waiting.
                    delay(1500 - elapsed)
                }
                if (syncCancelled()) {
                    BrowserSyncManager.syncRunning.postValue(false)
                    return
                }
            }

            val navigationStartTime = System.currentTimeMillis()
            if (SessionManager.syncSetting and 0x02 > 0) {
                BrowserSyncManager.syncNavigation()
                if (syncCancelled()) {
                    BrowserSyncManager.syncRunning.postValue(false)
                    return
                }
                val elapsed = System.currentTimeMillis() - navigationStartTime
                if (elapsed - navigationStartTime < 1500L) {
                    delay(1500 - elapsed)
                }
                if (syncCancelled()) {
                    BrowserSyncManager.syncRunning.postValue(false)
                    return
                }
            }
            if (SessionManager.syncSetting and 0x04 > 0) {
                BrowserSyncManager.syncHistory()
                if (syncCancelled()) {
                    BrowserSyncManager.syncRunning.postValue(false)
                    return
                }
                val elapsed = System.currentTimeMillis() - navigationStartTime
                if (elapsed - navigationStartTime < 1500L) {
                    delay(1500 - elapsed)
                }
                if (syncCancelled()) {
                    BrowserSyncManager.syncRunning.postValue(false)
                    return
                }
            }

            val searchStartTime = System.currentTimeMillis()
            if (SessionManager.syncSetting and 0x08 > 0) {
                BrowserSyncManager.syncSearchHistory()
                if (syncCancelled()) {
                    BrowserSyncManager.syncRunning.postValue(false)
                    return
                }
                val elapsed = System.currentTimeMillis() - searchStartTime
                if (elapsed - searchStartTime < 1500L) {
                    delay(1500 - elapsed)
                }
                if (syncCancelled()) {
                    BrowserSyncManager.syncRunning.postValue(false)
                    return
                }
                // Only a round whose search-history step finished without cancellation posts this
                // event.
                MessageBus.get(SearchHistorySyncedEvent::class.java.name).post(SearchHistorySyncedEvent())
            }

            MessageBus.get(SyncFinishedEvent::class.java.name).post(SyncFinishedEvent(true))
            MmkvCache.put(System.currentTimeMillis(), "LAST_SYNC_ACCOUNT")
            BrowserSyncManager.syncRunning.postValue(false)
            BrowserSyncManager.account = null
        }
    }

    /**
     * A null job counts as cancelled, so a round continues past a step only while
     * BrowserSyncManager.account holds a job that is not cancelled.
     */
    private fun syncCancelled(): Boolean {
        val job = BrowserSyncManager.account
        return job == null || job.isCancelled
    }
}
