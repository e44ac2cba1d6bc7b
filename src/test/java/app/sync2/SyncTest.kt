package app.sync2

import android.os.Bundle
import android.content.SyncResult
import app.billing2.SessionManager
import app.bookmark.RecordType
import app.core2.BookmarkBean
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.account.LoginDialogVM
import com.tools.web.hi.browser.ui.home.MeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signin.AuthAccount

/** Cloud sync (job 48): for a signed-in user the sync adapter pushes the local bookmarks to the back end. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    @Test
    fun syncAdapterPushesLocalBookmarks() {
        server.BackendServer.startShared()
        val backend = server.BackendServer.shared()
        val me = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        val account = AuthAccount().apply { userId = "sync-user"; idToken = "sync-token"; name = "Sync User"; email = "sync@mail.example" }
        LoginDialogVM().authSuccess(me, 3, account)
        assertTrue(Screens.waitFor(10000) { SessionManager.getApiType() == 3 })
        val bookmark = BookmarkBean(SessionManager.getUserId(), RecordType.URL, "Synced page", "https://sync.example/", createTime = System.currentTimeMillis())
        runBlocking { withContext(Dispatchers.IO) { BrowserDB.database().bookmarkDao.save(bookmark) } }
        SyncAdapter(RuntimeEnvironment.getApplication()).onPerformSync(null, Bundle(), null, null, SyncResult())
        assertTrue(Screens.waitFor(15000) { backend.syncedBookmarks().any { it.toString().contains("https://sync.example/") } })
    }
}
