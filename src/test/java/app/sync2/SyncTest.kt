package app.sync2

import android.accounts.Account
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.content.SyncResult
import app.billing2.SessionManager
import app.ads.MmkvCache
import app.bookmark.RecordType
import app.core2.BookmarkBean
import app.core2.Report
import app.core2.Story
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.account.SyncAdapterService
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.account.LoginDialogVM
import com.tools.web.hi.browser.ui.home.MeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBinder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import signin.AuthAccount

/**
 * Cloud sync (job 48): for a signed-in user the sync adapter, started as the system starts it, pushes the local bookmarks, history and searches to the
 * back end, and stores the history, searches and speed-dial sites that another device put there.
 */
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
        val db = BrowserDB.database()
        val user = SessionManager.getUserId()
        runBlocking(Dispatchers.IO) {
            db.historyDao().addAccess(Story().apply { name = "Local page"; url = "https://local-history.example/" })
            db.searchHistoryDao.insert(Report(data = "local words"))
        }
        backend.addSynced("history", """{"uuid":"h-1","name":"Other device","url":"https://server-history.example/","create_time":1000,"delete_flag":0}""")
        backend.addSynced("search", """{"name":"server words","create_time":1000}""")
        backend.addSynced("navigation", """{"id":"nav-1","name":"Server site","url":"https://server-site.example/","icon_url":"","desc":"","index":1}""")
        // The system binds the sync adapter service and starts a sync of the authority for the app's account (the
        // adapter takes the call only from the system's uid).
        ShadowBinder.setCallingUid(Process.SYSTEM_UID)
        val binder = Robolectric.buildService(SyncAdapterService::class.java).create().get().onBind(Intent("android.content.SyncAdapter"))
        val finished = CountDownLatch(1)
        var result: SyncResult? = null
        ISyncAdapter.Stub.asInterface(binder).startSync(object : ISyncContext.Stub() {
            override fun sendHeartbeat() {}
            override fun onFinished(syncResult: SyncResult) { result = syncResult; finished.countDown() }
        }, "com.tools.web.hi.browser.sync", Account("Sync User", "com.tools.web.hi.browser.account"), Bundle())
        assertTrue(finished.await(15, TimeUnit.SECONDS))
        assertFalse(result!!.databaseError) // the authority has its provider
        assertTrue(Screens.waitFor(15000) { backend.syncedBookmarks().any { it.toString().contains("https://sync.example/") } })
        // The round goes on with speed dial, history and searches, then stores its time.
        assertTrue(Screens.waitFor(15000) { MmkvCache.getLong("LAST_SYNC_ACCOUNT", 0L) > 0 })
        runBlocking(Dispatchers.IO) {
            assertEquals(listOf("https://server-site.example/"), db.navigationDao.getAll().map { it.author })
            assertEquals(setOf("https://local-history.example/", "https://server-history.example/"), db.historyDao().findMatching(user, "example", 10).toSet())
            assertTrue(db.searchHistoryDao.query(user).any { it.data == "server words" })
        }
        assertTrue(backend.synced("history").any { it.get("url").asString == "https://local-history.example/" })
        assertTrue(backend.synced("search").any { it.get("name").asString == "local words" })
        assertTrue(backend.synced("navigation").any { it.get("url").asString == "https://server-site.example/" })
    }

    /** A round whose job was cancelled (the user quit the account page) stops after the bookmarks step and no longer shows as running. */
    @Test
    fun cancelledRoundEndsNotRunning() {
        server.BackendServer.startShared()
        val me = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        LoginDialogVM().authSuccess(me, 3, AuthAccount().apply { userId = "sync-user"; idToken = "sync-token"; name = "Sync User"; email = "sync@mail.example" })
        assertTrue(Screens.waitFor(10000) { SessionManager.getApiType() == 3 })
        BrowserSyncManager.account = Job().apply { cancel() }
        runBlocking(Dispatchers.IO) { AccountSyncTask(true).run() }
        assertTrue(Screens.waitFor(5000) { BrowserSyncManager.syncRunning.value == false })
    }
}
