package app.lifecycle

import com.tools.web.hi.browser.db.BrowserDB
import app.billing2.SessionManager
import kotlinx.coroutines.CoroutineScope

class DbFlushAndSync {

    suspend fun run(scope: CoroutineScope) {
        SessionManager.refreshSession(false)
        if (SessionManager.getUserId() != -1L) {
            BrowserDB.getDatabase().getNewsCategoryDao().clearSearchHistory()
            BrowserDB.getDatabase().getDownloadDao().flush()
        }
    }
}
