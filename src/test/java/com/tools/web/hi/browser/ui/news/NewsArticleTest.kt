package com.tools.web.hi.browser.ui.news

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.core2.News
import app.news.InputDialogFragment
import app.news.NewsItemData
import app.util2.HistoryRecorder
import app.ui.binding.NewsWebBinding
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * News article (job 31): opening a news item loads its heading and text from the back end into the article page (the
 * mid page's rows: NewsMidPageTest).
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class NewsArticleTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    @Test
    fun articleShowsItsText() {
        val app = RuntimeEnvironment.getApplication()
        Screens.networkValidated()
        val intent = Intent(app, NewsDetailActivity::class.java).putExtra("ikladijoiajawebkuc", 1001L)
        val page = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        val web = shadowOf((page.binding as NewsWebBinding).webView)
        assertTrue(Screens.waitFor(10000) { web.lastLoadDataWithBaseURL != null })
        val html = web.lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("Browser engines add faster page loading"))
        assertTrue(html, html.contains("A new release of the rendering engine cuts page load times on slow networks."))
    }

    /** Opened offline, the article stops waiting for a connection after about 18 s and shows its no-network panel. */
    @Test
    fun articleOfflineShowsNoNetwork() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val intent = Intent(app, NewsDetailActivity::class.java).putExtra("ikladijoiajawebkuc", 1001L)
        val binding = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get().binding as NewsWebBinding
        assertTrue(Screens.runUntil(25000) { binding.llNewsNoNetwork.visibility == View.VISIBLE })
    }

    /**
     * Reporting an article: the title bar's more icon opens the report dialog; its free-text row shows the text field,
     * and sending a reason is taken: the report's toast shows and the dialog closes.
     */
    @Test
    fun articleReportDialog() {
        val app = RuntimeEnvironment.getApplication()
        Screens.networkValidated()
        val intent = Intent(app, NewsDetailActivity::class.java).putExtra("ikladijoiajawebkuc", 1001L)
        val page = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        (page.binding as NewsWebBinding).ivTitleMore.performClick()
        assertTrue(Screens.runUntil(1000) { page.supportFragmentManager.fragments.any { it is InputDialogFragment } })
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<InputDialogFragment>().single()
        // The sheet shows its title, its reasons and its buttons.
        fun shown(v: View): List<String> = if (!v.isShown) emptyList() else
            (if (v is android.widget.TextView) listOf(v.text.toString()) else emptyList()) +
                (if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) } else emptyList())
        val labels = listOf(com.tools.web.hi.browser.R.string.report_title, com.tools.web.hi.browser.R.string.report_not_interested,
            com.tools.web.hi.browser.R.string.report_other, com.tools.web.hi.browser.R.string.cancel, com.tools.web.hi.browser.R.string.confirm)
        assertTrue(shown(dialog.requireView()).containsAll(labels.map { page.getString(it) }))
        dialog.binding.middleLayout.performClick()
        assertEquals(View.VISIBLE, dialog.binding.inputField.visibility)
        dialog.binding.inputField.setText("Misleading headline")
        dialog.binding.confirmButton.performClick()
        assertEquals(page.getString(com.tools.web.hi.browser.R.string.report_submitted), ShadowToast.getTextOfLatestToast())
        assertTrue(Screens.runUntil(1000) { page.supportFragmentManager.fragments.none { it is InputDialogFragment } })
    }

    /**
     * The news list page with no tabs saved by the home yet: its first tab is the app's own notify tab (channel 99999),
     * whose header is the back end's top story (news/top) and whose rows are its first page of all news (news/all).
     */
    @Test
    fun newsListNotifyTabListsAllNews() {
        val app = RuntimeEnvironment.getApplication()
        Screens.networkValidated()
        val page = Robolectric.buildActivity(NewsListActivity::class.java, Intent(app, NewsListActivity::class.java)).setup().get()
        assertTrue(Screens.waitFor(10000) { page.footerAdapter?.fragments?.isNotEmpty() == true })
        val tab = page.footerAdapter!!.fragments[0] as NewsItemFragment
        assertTrue("tab ${tab.args?.channelId}", tab.args?.channelId == 99999L)
        fun rows() = tab.adapter.items.filterIsInstance<News>()
        assertTrue(Screens.waitFor(10000) { rows().isNotEmpty() })
        // The first page (5 of all news, newest first) with news not read yet, leaving out the read ones (other tests
        // open some).
        val unread = (1001L..1012L).chunked(5).map { page -> page.filter { !HistoryRecorder.isRecorded(it) } }
            .first { it.isNotEmpty() }
        assertEquals(unread, rows().map { it.newsId })
        assertTrue(rows().all { !it.newsHeading.isNullOrBlank() })
        val top = (tab.viewModel as NewsVM).loadingData.value as? News
        assertTrue("top ${top?.newsHeading}", top?.newsHeading == "Browser engines add faster page loading")
    }

    /**
     * A tapped news row of the news list page's tab opens that news' article page (as the home feed's rows do). It
     * runs after the list case (name order): the news it opens counts as read, which changes that tab's first page.
     */
    @Test
    fun newsListRowTapOpensTheArticle() {
        val app = RuntimeEnvironment.getApplication()
        Screens.networkValidated()
        val page = Robolectric.buildActivity(NewsListActivity::class.java, Intent(app, NewsListActivity::class.java)).setup().get()
        assertTrue(Screens.waitFor(10000) { page.footerAdapter?.fragments?.isNotEmpty() == true })
        val tab = page.footerAdapter!!.fragments[0] as NewsItemFragment
        val list = (tab.binding as app.ui.binding.BrowseListBinding).list
        fun firstNewsRow() = tab.adapter.items.indexOfFirst { it is News }
        assertTrue(Screens.waitFor(10000) { firstNewsRow() >= 0 })
        val row = firstNewsRow()
        val news = tab.adapter.items[row] as News
        list.scrollToPosition(row)
        assertTrue(Screens.runUntil(5000) { list.findViewHolderForAdapterPosition(row) != null })
        // The row shows its picture in its frame, apart from the source's small icon (two views, not one).
        val rowBinding = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.ImageTextBinding>(
            list.findViewHolderForAdapterPosition(row)!!.itemView)!!
        assertTrue(rowBinding.ivPic !== rowBinding.thumbnail && rowBinding.ivPic.isShown &&
            rowBinding.ivPic.height > rowBinding.thumbnail.height)
        while (Screens.nextStarted() != null) Unit
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val opened = Screens.nextStarted()
        assertEquals(NewsDetailActivity::class.java.name, opened?.component?.className)
        assertEquals(news.newsId, opened!!.getLongExtra("ikladijoiajawebkuc", -1L))
    }
}
