/*
 * Robolectric tests for the search screen. Each test calls SearchActivity.start, takes the intent
 * it recorded on the shadow application, and builds the activity from that intent. It then types
 * into or taps the binding's views and waits for the screen or the BrowserDB search rows to
 * change. Search rows are read and deleted by SessionManager's user id, so every test shares the
 * same database state.
 */
package com.tools.web.hi.browser.ui.search

import android.view.inputmethod.EditorInfo
import app.billing2.SessionManager
import app.core2.Report
import app.core2.Story
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.SiteSteps
import com.tools.web.hi.browser.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The address bar: a typed query sent with the keyboard's search key opens the browser on the engine's results and is kept in search history. */
@RunWith(RobolectricTestRunner::class)
class SearchBarTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // This runs once before any test in the class, so all tests share one backend server.
            server.BackendServer.startShared()
        }
    }

    @Test
    fun typedQueryOpensResultsAndIsKept() {
        val app = RuntimeEnvironment.getApplication()
        SearchActivity.start(app, "")
        // start only records the launch, so the activity has to be built from this captured intent
        // to receive the extras that start set.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val input = SearchActivity.bindingOf(activity).searchInput
        input.setText("cats")
        // Idling lets the text-change work posted to the main looper finish before the search key
        // is sent.
        ShadowLooper.idleMainLooper()
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        var rows = emptyList<String>()
        // This polls up to 50 times with a 100 ms sleep, about five seconds in all. It stops once
        // a row is saved and the activity is finishing. If that never happens, the assertions
        // below fail.
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            // The query runs on another thread and get() blocks the test until the rows are back.
            rows = java.util.concurrent.Executors.newSingleThreadExecutor().submit<List<String>> {
                BrowserDB.getInstance().getNewsCategoryDao().query(SessionManager.getUserId()).map { it.data }
            }.get()
            if (rows.isNotEmpty() && activity.isFinishing) break
            Thread.sleep(100)
        }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        // For the query cats, the browser extra should hold the engine URL ending in q=cats.
        assertEquals("https://www.google.com/search?q=cats", opened.getStringExtra("dfsgiweht"))
        assertTrue(activity.isFinishing)
        // An exact one-element list shows the search was saved once, with nothing else stored for
        // this user.
        assertEquals(listOf("cats"), rows)
    }

    /** Earlier searches are listed; typed text is completed from them and from visited pages; a suggestion tapped opens at once; the history's delete button empties it. */
    @Test
    fun suggestsEarlierSearchesAndPages() {
        val db = BrowserDB.getInstance()
        // The data is seeded before the activity starts, so its first load already sees one
        // earlier search and two visited pages.
        SiteSteps.onIo {
            db.getNewsCategoryDao().insert(Report(data = "cat videos"))
            db.historyDao().addAccess(Story().apply { name = "Cat Facts"; url = "https://catfacts.example/" })
            db.historyDao().addAccess(Story().apply { name = "Dogs"; url = "https://dogs.example/" })
        }
        val app = RuntimeEnvironment.getApplication()
        SearchActivity.start(app, "")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        SiteSteps.waitFor("the earlier search listed") { SiteSteps.shows(activity, "cat videos") }
        SearchActivity.bindingOf(activity).searchInput.setText("cat")
        val suggestions = SearchActivity.bindingOf(activity).suggestionList
        SiteSteps.waitFor("the suggestions") { SiteSteps.find(suggestions, "https://catfacts.example/") != null && SiteSteps.find(suggestions, "cat videos") != null }
        // The dogs page does not match the typed text cat, so it must not be suggested.
        assertFalse(SiteSteps.shows(activity, "https://dogs.example/"))

        SiteSteps.tap(activity, "https://catfacts.example/")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://catfacts.example/", opened.getStringExtra("dfsgiweht"))

        Thread.sleep(600) // the app-wide tap debounce reads the wall clock
        SearchActivity.bindingOf(activity).clearTagsButton.performClick() // the history's delete button
        // left starts non-empty so the wait cannot succeed before the query has run.
        var left = listOf("")
        SiteSteps.waitFor("the history deleted") { SiteSteps.onIo { left = db.getNewsCategoryDao().query(SessionManager.getUserId()).map { it.data } }; left.isEmpty() }
    }

    /** The address tips show: prefixes while nothing is typed, domain endings once text is; a tapped tip goes into the address. */
    @Test
    fun addressTipsShow() {
        val app = RuntimeEnvironment.getApplication()
        SearchActivity.start(app, "")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val tips = SearchActivity.bindingOf(activity).resultList
        SiteSteps.waitFor("the prefix tips") { SiteSteps.find(tips, "www.") != null }
        val input = SearchActivity.bindingOf(activity).searchInput
        input.setText("zzq")
        // Typing zzq must swap the prefix tips for domain endings, so the wait checks both
        // conditions.
        SiteSteps.waitFor("the domain tips") { SiteSteps.find(tips, ".com") != null && SiteSteps.find(tips, "www.") == null }
        // With the cursor at the end, the tapped ending is inserted after zzq, which gives
        // zzq.com.
        input.setSelection(input.text.length)
        SiteSteps.tap(activity, ".com")
        assertEquals("zzq.com", input.text.toString())
    }

    /** After the search screen is recreated (rotation), its history reloads and the tag row holds each earlier search once. */
    @Test
    fun recreatedScreenListsEachSearchOnce() {
        val dao = BrowserDB.getInstance().getNewsCategoryDao()
        SiteSteps.onIo { dao.insert(Report(data = "cat videos")) }
        // The finally block deletes this user's rows so the seeded search cannot leak into other
        // tests.
        try {
            val app = RuntimeEnvironment.getApplication()
            SearchActivity.start(app, "")
            var controller = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            SiteSteps.waitFor("the earlier search listed") { SiteSteps.shows(controller.get(), "cat videos") }
            // recreate destroys the old instance and returns a controller for the new one, so the
            // variable is reassigned.
            controller = controller.recreate()
            val tags = SearchActivity.bindingOf(controller.get()).tagsLayout
            SiteSteps.waitFor("the earlier search listed again") { SiteSteps.shows(controller.get(), "cat videos") }
            // Idling lets any further reload run before counting, so a duplicate tag would be
            // caught by the exact-list check.
            ShadowLooper.idleMainLooper()
            assertEquals(listOf("cat videos"), (0 until tags.childCount).map { (tags.getChildAt(it) as android.widget.TextView).text.toString() })
        } finally { SiteSteps.onIo { dao.deleteById(SessionManager.getUserId()) } }
    }
}
