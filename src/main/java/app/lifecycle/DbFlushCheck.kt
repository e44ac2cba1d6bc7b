/*
 * Refreshes the session, then flushes the download DAO only when a user id other than -1 is
 * present.
 */
package app.lifecycle

import com.tools.web.hi.browser.db.BrowserDB
import app.billing2.SessionManager
import kotlinx.coroutines.CoroutineScope

class DbFlushCheck {

    suspend fun run(scope: CoroutineScope) {
        SessionManager.refreshSession(false)
        if (SessionManager.getUserId() != -1L) {
            BrowserDB.getDatabase().getDownloadDao().flush()
        }
    }
}
