package com.tools.web.hi.browser.ui.video

import androidx.recyclerview.widget.RecyclerView
import app.shortvideo.ui.ReportDialogFragment
import app.shortvideo.ui.ShortPlayerHolder
import app.ui.binding.ShortVideoFragmentBinding
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Short-video feed (job 33): the full-screen pager shows the back end's first video and hands its address to the player; its
 * source line opens the creator's page with the creator's videos. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoTest {
    /** The full-screen pager, opened online, once its first video's title shows. */
    private fun openFirstPage(): ShortVideoActivity {
        server.BackendServer.startShared()
        // The app's main process tracks the activity in front (BaseApplication's main-process set-up, which does not
        // run on the JVM host); the page's buttons open their screens from that activity.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        Screens.networkValidated()
        val page = Robolectric.buildActivity(ShortVideoActivity::class.java).setup().get()
        assertTrue(Screens.runUntil(20000) { Screens.shows(page, "Watch: a telescope's view of a distant galaxy") })
        return page
    }

    @Test
    fun firstPagePlaysItsVideo() {
        val page = openFirstPage()

        val pager = (page.binding as ShortVideoFragmentBinding).viewPager
        val list = pager.getChildAt(0) as RecyclerView
        val holder = list.findViewHolderForAdapterPosition(pager.currentItem) as ShortPlayerHolder
        assertTrue(Screens.runUntil(5000) { holder.player.mediaUri != null })
        assertTrue(holder.player.mediaUri.toString(), holder.player.mediaUri.toString().endsWith("/static/video_1007.mp4"))

        // The source line opens the creator's page (after the app-wide click debounce has passed).
        Screens.runUntil(1000) { false }
        holder.getBinding().footerLayout.performClick()
        val next = Screens.nextStarted()
        assertEquals(ShortUserActivity::class.java.name, next.component!!.className)
        val user = Robolectric.buildActivity(ShortUserActivity::class.java, next).setup().get()
        // The creator's page lists the creator (header) and the creator's videos.
        assertTrue(Screens.runUntil(20000) { Screens.shows(user, "Video Daily") && Screens.shows(user, "Watch: a telescope's view of a distant galaxy") })
    }

    /** Reporting a video (the page's menu opens the report sheet): its report option thanks the user, closes the sheet and moves on to the next video. */
    @Test
    fun reportedVideoIsSkipped() {
        val page = openFirstPage()
        val pager = (page.binding as ShortVideoFragmentBinding).viewPager
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as ShortPlayerHolder
        val first = pager.currentItem

        Screens.runUntil(1000) { false }
        (holder.getBinding() as app.ui.binding.PlayerControlBinding).rootLayout.performClick()
        Screens.runUntil(1000) { page.supportFragmentManager.fragments.any { it is ReportDialogFragment } }
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<ReportDialogFragment>().single()
        Screens.runUntil(1000) { false }
        // The sheet shows its reasons and its buttons.
        fun shown(v: android.view.View): List<String> = if (!v.isShown) emptyList() else
            (if (v is android.widget.TextView) listOf(v.text.toString()) else emptyList()) +
                (if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) } else emptyList())
        val labels = listOf(com.tools.web.hi.browser.R.string.report_not_interested, com.tools.web.hi.browser.R.string.report_title,
            com.tools.web.hi.browser.R.string.report_other, com.tools.web.hi.browser.R.string.cancel, com.tools.web.hi.browser.R.string.confirm)
        assertTrue(shown(sheet.requireView()).containsAll(labels.map { page.getString(it) }))
        sheet.binding.llReport.performClick()
        assertTrue(Screens.runUntil(2000) { pager.currentItem == first + 1 })
        assertEquals(page.getString(com.tools.web.hi.browser.R.string.submit_thanks), ShadowToast.getTextOfLatestToast())
        assertTrue(Screens.runUntil(1000) { page.supportFragmentManager.fragments.none { it is ReportDialogFragment } })
    }

    /** The short tab of the main screen pulled down: the feed loads its first page again (back at its first video) and the indicator stops. */
    @Test
    fun shortTabPullReloadsTheFeed() {
        server.BackendServer.startShared()
        val application = RuntimeEnvironment.getApplication()
        application.registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        Screens.networkValidated()
        val main = Robolectric.buildActivity(com.tools.web.hi.browser.ui.home.MainActivity::class.java,
            android.content.Intent(application, com.tools.web.hi.browser.ui.home.MainActivity::class.java).putExtra("INTENT_MODE", 111)).setup().get()
        while (Screens.nextStarted() != null) Unit
        assertTrue(Screens.runUntil(20000) { Screens.shows(main, "Watch: a telescope's view of a distant galaxy") })
        val tab = main.supportFragmentManager.fragments.filterIsInstance<com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment>().single()
        val pager = tab.binding!!.viewPager
        pager.currentItem = 1
        Screens.runUntil(300) { false }
        val pull = tab.binding!!.refreshLayout
        val onRefresh = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(pull) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
        pull.isRefreshing = true
        onRefresh.onRefresh()
        assertTrue(Screens.runUntil(20000) { !pull.isRefreshing && pager.currentItem == 0 && Screens.shows(main, "Watch: a telescope's view of a distant galaxy") })
    }

    /** The short tab of the main screen: every fourth swipe of a user who is not VIP shows the feed's interstitial. */
    @Test
    fun shortTabShowsInterstitialOnFourthSwipe() {
        server.BackendServer.startShared()
        val application = RuntimeEnvironment.getApplication()
        application.registerActivityLifecycleCallbacks(app.lifecycle.ActivityTracker())
        app.ads.AdManager.initAds(application, "application")
        Screens.networkValidated()
        // Mode 111 (a push's short video) opens the main screen on the short tab.
        val main = Robolectric.buildActivity(com.tools.web.hi.browser.ui.home.MainActivity::class.java,
            android.content.Intent(application, com.tools.web.hi.browser.ui.home.MainActivity::class.java).putExtra("INTENT_MODE", 111)).setup().get()
        while (Screens.nextStarted() != null) Unit
        assertTrue(Screens.runUntil(20000) { Screens.shows(main, "Watch: a telescope's view of a distant galaxy") })
        // The feed's interstitial is ready (an ask while none is ready starts loading one).
        assertTrue(Screens.waitFor(15000) { app.ads.AdManager.loadInterstitial(main, "HB_Short_Insert") != null })
        val tab = main.supportFragmentManager.fragments.filterIsInstance<com.tools.web.hi.browser.ui.home.tabs.ShortTabFragment>().single()
        val pager = tab.binding!!.viewPager
        for (swipe in 1..3) {
            pager.currentItem = swipe % 2
            Screens.runUntil(300) { false }
        }
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog())
        pager.currentItem = 0
        assertTrue(Screens.runUntil(3000) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
    }
}
