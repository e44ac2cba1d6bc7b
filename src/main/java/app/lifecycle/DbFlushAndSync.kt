package app.lifecycle

import com.tools.web.hi.browser.db.BrowserDB
import app.billing2.SessionManager
import app.sync2.BrowserSyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Start-up step 0 (StartupStep launches it as a coroutine body, new DbFlushAndSync(null)): refreshes
 * the session and, for a signed-in user, marks the user's uploaded search history for upload again
 * (the search-history DAO's reset statement) and runs one cloud sync round, kept in
 * BrowserSyncManager.account as the sync adapter keeps its round.
 */
class DbFlushAndSync() : suspend (CoroutineScope) -> Unit {
    /** The coroutine body as StartupStep starts it; the continuation comes with each run. */
    constructor(completion: kotlin.coroutines.Continuation<*>?) : this()

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        SessionManager.refreshSession(false)
        if (SessionManager.getUserId() != -1L) {
            BrowserDB.getDatabase().getNewsCategoryDao().resetUploaded(SessionManager.getUserId())
            BrowserSyncManager.account = scope.coroutineContext[Job]
            BrowserSyncManager.sync(false)
        }
    }
}
