package com.tools.web.hi.browser.ui.bookmark

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing2.SessionManager
import app.dialog2.ActionDialog
import app.bookmark.BookmarkEditContract
import app.bookmark.RecordType
import app.core2.BookmarkBean
import app.ui.binding.BookmarkEditBinding
import app.ui.binding.ActivityBookmarkSelectFolderBinding
import app.ui.binding.BookmarkFragmentBinding
import app.ui.binding.BookmarkItemBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.SiteSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Bookmarks: the saved bookmarks are listed (folders first), a folder opens to its own, a bookmark opens its page; a row's menu deletes it; the edit screen. */
@RunWith(RobolectricTestRunner::class)
class BookmarkTest {
    @Test
    fun listsFoldersAndOpensBookmark() {
        val dao = BrowserDB.database().bookmarkDao
        val uin = SessionManager.getUserId()
        val folder = BookmarkBean(uin, RecordType.FOLDER, "Work", "", createTime = 1_000L)
        SiteSteps.onIo {
            dao.save(BookmarkBean(uin, RecordType.URL, "Example", "https://example.com/", createTime = 3_000L))
            dao.save(folder)
            dao.save(BookmarkBean(uin, RecordType.URL, "Docs", "https://docs.example/", parentId = folder.uuid, createTime = 2_000L))
        }
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        SiteSteps.waitFor("the bookmark rows") { SiteSteps.shows(activity, "Example") }
        val texts = SiteSteps.texts(activity)
        assertTrue("$texts", texts.indexOf("Work") in 0 until texts.indexOf("Example"))
        assertFalse("$texts", texts.contains("Docs"))

        SiteSteps.tap(activity, "Work")
        SiteSteps.waitFor("the folder's rows") { SiteSteps.shows(activity, "Docs") && !SiteSteps.shows(activity, "Example") }

        SiteSteps.tap(activity, "Docs")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.tools.web.hi.browser.ui.web.WebViewActivity", next.component!!.className)
        assertTrue(next.toUri(0), next.toUri(0).contains("docs.example"))
    }

    /**
     * The top bars take a finger's touch: in a folder, back goes up to the list above it; select shows the selection
     * bar, whose move, with no bookmark ticked, says so; on the folder picker, new folder asks for the new folder's name.
     */
    @Test
    fun topBarButtonsTakeTouches() {
        val dao = BrowserDB.database().bookmarkDao
        val uin = SessionManager.getUserId()
        val folder = BookmarkBean(uin, RecordType.FOLDER, "Work", "", createTime = 1_000L)
        SiteSteps.onIo {
            dao.save(folder)
            dao.save(BookmarkBean(uin, RecordType.URL, "Docs", "https://docs.example/", parentId = folder.uuid, createTime = 2_000L))
        }
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        val bar = activity.binding as BookmarkFragmentBinding
        assertEquals(activity.getString(R.string.bookmark_search_hint), bar.searchInput.hint.toString())
        SiteSteps.tap(activity, "Work")
        SiteSteps.waitFor("the folder's rows") { SiteSteps.shows(activity, "Docs") }
        Thread.sleep(600) // the app-wide tap debounce reads the wall clock
        Screens.touch(bar.closeButton) // back
        SiteSteps.waitFor("the list above") { SiteSteps.shows(activity, "Work") && !SiteSteps.shows(activity, "Docs") }
        Thread.sleep(600)
        Screens.touch(bar.backButton) // select
        Thread.sleep(600)
        Screens.touch(activity.window.decorView, activity.getString(R.string.bookmark_move))
        assertEquals(activity.getString(R.string.not_select_item), ShadowToast.getTextOfLatestToast())

        val picker = Robolectric.buildActivity(BookmarkSelectFolderActivity::class.java).setup().get()
        SiteSteps.waitFor("the folders") { SiteSteps.shows(picker, "Work") }
        Thread.sleep(600)
        Screens.touch((picker.binding as ActivityBookmarkSelectFolderBinding).checkIcon) // new folder
        assertEquals(BookmarkCreateFolderActivity::class.java.name, shadowOf(picker).nextStartedActivityForResult.intent.component!!.className)
    }

    /** In selection mode a tap ticks a bookmark instead of opening it; the selection bar's Delete, confirmed, removes the ticked one. */
    @Test
    fun selectionBarDeletesTicked() {
        val dao = BrowserDB.database().bookmarkDao
        val uin = SessionManager.getUserId()
        SiteSteps.onIo {
            dao.save(BookmarkBean(uin, RecordType.URL, "Example", "https://example.com/", createTime = 3_000L))
            dao.save(BookmarkBean(uin, RecordType.URL, "News", "https://news.example/", createTime = 2_000L))
        }
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        SiteSteps.waitFor("the bookmark rows") { SiteSteps.shows(activity, "Example") }
        Thread.sleep(600) // the app-wide tap debounce reads the wall clock
        Screens.touch((activity.binding as BookmarkFragmentBinding).backButton) // select
        Thread.sleep(600)
        Screens.touch(activity.window.decorView, "Example")
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        Thread.sleep(600)
        Screens.touch(activity.window.decorView, activity.getString(R.string.delete))
        ShadowLooper.idleMainLooper()
        Thread.sleep(600)
        Screens.touch(activity.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().single().binding!!.btnConfirm)
        SiteSteps.waitFor("the ticked row gone") { !SiteSteps.shows(activity, "Example") && SiteSteps.shows(activity, "News") }
        var left: BookmarkBean? = null
        SiteSteps.onIo { left = dao.findByUrl("https://example.com/") }
        assertEquals(null, left)
    }

    /** The search box: while it has focus Cancel shows; with text its clear icon empties it; Cancel leaves the search. */
    @Test
    fun searchBoxClearsAndCancels() {
        val uin = SessionManager.getUserId()
        SiteSteps.onIo { BrowserDB.database().bookmarkDao.save(BookmarkBean(uin, RecordType.URL, "Example", "https://example.com/")) }
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        SiteSteps.waitFor("the bookmark row") { SiteSteps.shows(activity, "Example") }
        val bar = activity.binding as BookmarkFragmentBinding
        Screens.touch(bar.searchInput)
        SiteSteps.waitFor("cancel beside the box") { SiteSteps.shows(activity, activity.getString(R.string.cancel)) }
        bar.searchInput.setText("zzz")
        SiteSteps.waitFor("no match") { !SiteSteps.shows(activity, "Example") }
        Thread.sleep(600) // the app-wide tap debounce reads the wall clock
        Screens.touch(bar.clearButton)
        SiteSteps.waitFor("the whole list again") { SiteSteps.shows(activity, "Example") }
        assertEquals("", bar.searchInput.text.toString())
        Thread.sleep(600)
        Screens.touch(activity.window.decorView, activity.getString(R.string.cancel))
        SiteSteps.waitFor("the search left") { !SiteSteps.shows(activity, activity.getString(R.string.cancel)) }
        assertFalse(bar.searchInput.hasFocus())
    }

    /** Emptying the search box before its search has run shows the folder again; that search does not replace it later. */
    @Test
    fun emptiedSearchKeepsTheFolder() {
        val uin = SessionManager.getUserId()
        SiteSteps.onIo { BrowserDB.database().bookmarkDao.save(BookmarkBean(uin, RecordType.URL, "Notes", "https://notes.example/")) }
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        SiteSteps.waitFor("the bookmark row") { SiteSteps.shows(activity, "Notes") }
        val bar = activity.binding as BookmarkFragmentBinding
        bar.searchInput.setText("zzz")
        bar.searchInput.setText("")
        // the row stays for 2 s, past the search's 500 ms wait
        assertFalse(Screens.passTime(2000) { !SiteSteps.shows(activity, "Notes") })
    }

    /** A search without match offers the web: it opens the search engine's search for the text in the browser. */
    @Test
    fun noMatchSearchesTheWeb() {
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        val bar = activity.binding as BookmarkFragmentBinding
        bar.searchInput.setText("zzz")
        SiteSteps.waitFor("the offer") { SiteSteps.shows(activity, activity.getString(R.string.bookmark_search_web)) }
        Thread.sleep(600) // the app-wide tap debounce reads the wall clock
        Screens.touch(activity.window.decorView, activity.getString(R.string.bookmark_search_web))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.tools.web.hi.browser.ui.web.WebViewActivity", next.component!!.className)
        assertEquals("https://www.google.com/search?q=zzz", next.getStringExtra("dfsgiweht"))
    }

    /** A long press on a bookmark's more icon opens its menu, each entry labelled; "Delete", confirmed, removes the bookmark from the list and the database. */
    @Test
    fun rowMenuDeletesBookmark() {
        val dao = BrowserDB.database().bookmarkDao
        val uin = SessionManager.getUserId()
        SiteSteps.onIo { dao.save(BookmarkBean(uin, RecordType.URL, "Example", "https://example.com/", createTime = 3_000L)) }
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        SiteSteps.waitFor("the bookmark row") { SiteSteps.shows(activity, "Example") }
        var row: View = SiteSteps.find(activity.window.decorView, "Example")!!
        while (row.getTag(R.id.dataBinding) !is BookmarkItemBinding) row = row.parent as View
        val item = row.getTag(R.id.dataBinding) as BookmarkItemBinding
        assertTrue("the row's title beside its icon, its menu icon sized", item.subtitle.left >= item.card.right && item.moreIcon.width > 0)
        item.moreIcon.performLongClick()
        SiteSteps.waitFor("the row's menu") { shadowOf(activity.application).latestPopupWindow?.isShowing == true }
        val menu = shadowOf(activity.application).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Open", "Delete", "Edit", "Add shortcut", "Add to home", "Folder"),
            (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })

        menu.getChildAt(1).performClick() // delete
        ShadowLooper.idleMainLooper()
        Thread.sleep(600) // the app-wide tap debounce reads the wall clock
        val buttons = activity.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().single().binding!!
        assertEquals(listOf("Cancel", "Delete"), listOf(buttons.btnCancel.text.toString(), buttons.btnConfirm.text.toString()))
        Screens.touch(buttons.btnConfirm)
        SiteSteps.waitFor("the row gone") { !SiteSteps.shows(activity, "Example") }
        var left: BookmarkBean? = null
        SiteSteps.onIo { left = dao.findByUrl("https://example.com/") }
        assertEquals(null, left)
    }

    /**
     * The edit screen: its save button is disabled while the name is empty; it saves the bookmark's new name and
     * address and the folder picked on the folder screen (the bookmark moves into it), whose name the folder row shows.
     */
    @Test
    fun editsAndMovesIntoAFolder() {
        val dao = BrowserDB.database().bookmarkDao
        val uin = SessionManager.getUserId()
        val folder = BookmarkBean(uin, RecordType.FOLDER, "Reading", "", createTime = 1_000L)
        val bookmark = BookmarkBean(uin, RecordType.URL, "News", "https://news.example/", createTime = 2_000L)
        SiteSteps.onIo { dao.save(folder); dao.save(bookmark) }
        val app = RuntimeEnvironment.getApplication()
        val edit = Robolectric.buildActivity(BookmarkEditActivity::class.java, BookmarkEditContract().createIntent(app, bookmark)).setup().get()
        val binding = edit.binding as BookmarkEditBinding
        SiteSteps.waitFor("the bookmark's name") { binding.nameInput.text.toString() == "News" }
        binding.nameInput.setText("")
        SiteSteps.waitFor("the save button disabled") { !binding.btnSave.isEnabled }
        binding.nameInput.setText("World News")
        binding.urlInput.setText("https://world.example/")
        SiteSteps.waitFor("the save button enabled") { binding.btnSave.isEnabled }

        Thread.sleep(600) // the app-wide tap debounce reads the wall clock
        binding.folderSpinner.performClick()
        val request = shadowOf(edit).nextStartedActivityForResult
        assertEquals(BookmarkSelectFolderActivity::class.java.name, request.intent.component!!.className)
        val picker = Robolectric.buildActivity(BookmarkSelectFolderActivity::class.java, request.intent).setup().get()
        SiteSteps.waitFor("the folders") { SiteSteps.shows(picker, "Reading") }
        SiteSteps.tap(picker, "Reading")
        assertTrue(picker.isFinishing)
        shadowOf(edit).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        SiteSteps.waitFor("the folder picked") { SiteSteps.shows(edit, "Reading") }
        assertEquals("Reading", binding.saveButton.text.toString()) // the folder row's name (binding slot 8)
        assertFalse(binding.btnSave.text.toString() == "Reading")

        Thread.sleep(600)
        binding.btnSave.performClick() // the save button, as the screen sets it up
        SiteSteps.waitFor("the saved bookmark") { edit.isFinishing }
        var saved: BookmarkBean? = null
        SiteSteps.onIo { saved = dao.findByUrl("https://world.example/") }
        assertEquals("World News", saved!!.name)
        assertEquals(folder.uuid, saved!!.parentId)
    }
}
