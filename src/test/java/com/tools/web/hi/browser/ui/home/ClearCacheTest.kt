package com.tools.web.hi.browser.ui.home

import android.webkit.CookieManager
import app.billing2.SessionManager
import app.core2.Story
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.SiteSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Clear browsing data: the ticked kind (history) is cleared, the unticked one (cookies) is kept, the dialog is told to close. */
@RunWith(RobolectricTestRunner::class)
class ClearCacheTest {
    @Test
    fun clearsOnlyTheTickedData() {
        val dao = BrowserDB.database().historyDao()
        SiteSteps.onIo { dao.addAccess(Story().apply { name = "Example Site"; url = "https://example.com/" }) }
        CookieManager.getInstance().setCookie("https://example.com/", "k=v")

        val vm = ClearCacheVM()
        vm.loadItems()
        SiteSteps.waitFor("the items") { vm.selectState.size == 5 }
        vm.selectState.forEach { it!!.checked.value = it.text == "History" }
        vm.listener.clearSelectedAction.invoke()

        SiteSteps.waitFor("the clear to finish") { vm.selectedCount.value == 1 }
        var left = -1
        SiteSteps.onIo { left = dao.findMatching(SessionManager.getUserId(), "Example", 10).size }
        assertEquals(0, left)
        assertTrue(CookieManager.getInstance().getCookie("https://example.com/").orEmpty().contains("k=v"))
    }

    /** The "Search history" row clears the earlier searches, the "Other tabs" row closes all tabs but the current one. */
    @Test
    fun rowsClearWhatTheirLabelsName() {
        val searches = BrowserDB.database().getNewsCategoryDao()
        SiteSteps.onIo { searches.insert(app.core2.Report(data = "cat videos")) }
        app.state.TabManager.addTab("https://a.example/", "A")
        app.state.TabManager.addTab("https://b.example/", "B")

        val vm = ClearCacheVM()
        vm.loadItems()
        SiteSteps.waitFor("the items") { vm.selectState.size == 5 }
        vm.selectState.forEach { it!!.checked.value = it.text == "Search history" || it.text == "Other tabs" }
        vm.listener.clearSelectedAction.invoke()

        SiteSteps.waitFor("the clear to finish") { vm.selectedCount.value == 1 }
        var left = listOf("")
        SiteSteps.onIo { left = searches.query(SessionManager.getUserId()).map { it.data } }
        assertEquals(emptyList<String>(), left)
        assertEquals(listOf("https://b.example/"), app.state.TabManager.tabs.map { it.url })
    }
}
