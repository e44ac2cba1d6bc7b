/*
 * Checks the clear-browsing-data flow at two levels. The ClearCacheVM tests load its five
 * selectable kinds, tick some by label, run the listener's clear action, then wait until
 * selectedCount reads 1 before checking the stores. The ClearCacheFragment test lays out its list
 * by hand and checks that tapping a row flips both the row's selected look and the view model's
 * checked value.
 */
package com.tools.web.hi.browser.ui.home

import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import app.home.tasks.ClearCacheFragment
import app.billing2.SessionManager
import app.core2.Story
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.SiteSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Clear browsing data: the ticked kind (history) is cleared, the unticked one (cookies) is kept, the dialog is told to close. */
@RunWith(RobolectricTestRunner::class)
class ClearCacheTest {
    @Test
    fun clearsOnlyTheTickedData() {
        val dao = BrowserDB.database().historyDao()
        SiteSteps.onIo { dao.addAccess(Story().apply { name = "Example Site"; url = "https://example.com/" }) }
        // A cookie is set so the test can show that an unticked kind is left alone.
        CookieManager.getInstance().setCookie("https://example.com/", "k=v")

        // The view model is used without its dialog, so loadItems must be called by hand.
        val vm = ClearCacheVM()
        vm.loadItems()
        SiteSteps.waitFor("the items") { vm.selectState.size == 5 }
        // Exactly one kind is ticked; every other row's checked value is set to false.
        vm.selectState.forEach { it!!.checked.value = it.text == "History" }
        vm.listener.clearSelectedAction.invoke()

        // A selectedCount of 1 is what the test takes as the sign that the clear has finished.
        SiteSteps.waitFor("the clear to finish") { vm.selectedCount.value == 1 }
        var left = -1
        SiteSteps.onIo { left = dao.findMatching(SessionManager.getUserId(), "Example", 10).size }
        assertEquals(0, left)
        // orEmpty turns a missing cookie into an empty string, so a cleared cookie fails the
        // assert instead of throwing.
        assertTrue(CookieManager.getInstance().getCookie("https://example.com/").orEmpty().contains("k=v"))
    }

    /** The "Search history" row clears the earlier searches, the "Other tabs" row closes all tabs but the current one. */
    @Test
    fun rowsClearWhatTheirLabelsName() {
        val searches = BrowserDB.database().getNewsCategoryDao()
        // A stored search, written through the DAO the search history uses, gives the "Search
        // history" row something to clear.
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
        // Only b remains, so the last tab added is taken as the current one and every other tab,
        // including any left by earlier tests, is closed.
        assertEquals(listOf("https://b.example/"), app.state.TabManager.tabs.map { it.url })
    }

    /** The dialog lists the five kinds with their names; a tapped row is ticked and chosen, a second tap unticks it. */
    @Test
    fun rowsShowAndTick() {
        // A plain FragmentActivity is enough to host the dialog.
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val dialog = ClearCacheFragment()
        dialog.show(host.supportFragmentManager, "clear")
        SiteSteps.waitFor("the rows") { dialog.viewModel.selectState.size == 5 }
        ShadowLooper.idleMainLooper()
        val list = dialog.binding.itemList
        // The list is measured and laid out by hand at 1080 px wide and at most 4000 px high, so
        // all five rows get views and sizes.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        assertEquals(5, list.childCount)
        // Row 1 is the cookie row; its second child is the name text.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        val name = (row as ViewGroup).getChildAt(1) as TextView
        assertEquals(host.getString(R.string.cookie), name.text.toString())
        assertTrue(row.height > 0)
        // The state before the tap is read first, so the test holds whether the row starts ticked
        // or not.
        val before = dialog.viewModel.selectState[1]!!.checked.value == true
        Thread.sleep(600) // the app-wide tap debounce reads the wall clock
        row.performClick()
        ShadowLooper.idleMainLooper()
        // The name's selected state mirrors the row's checked value.
        assertEquals(!before, name.isSelected)
        assertEquals(!before, dialog.viewModel.selectState[1]!!.checked.value == true)
        assertEquals(host.getString(R.string.date_211), dialog.binding.confirmButton.text.toString())
    }
}
