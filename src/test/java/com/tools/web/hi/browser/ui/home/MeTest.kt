package com.tools.web.hi.browser.ui.home

import android.view.View
import app.billing2.BrowserDefaultCheck
import app.billing2.SearchEngines
import app.dialog2.ThemeListFragment
import app.dialogs.PickerDialog
import app.home.tasks.ClearCacheFragment
import app.language.LocaleManager
import app.ui.binding.MeFragmentBinding
import app.ui.binding.MeFragmentBindingImpl
import com.tools.web.hi.browser.ui.about.AboutActivity
import com.tools.web.hi.browser.ui.feedback.FeedbackActivity
import com.tools.web.hi.browser.ui.pay.PayActivity
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Me/settings (job 46): the language row opens the picker; a picked language is saved and the app restarts in it; the other rows. */
@RunWith(RobolectricTestRunner::class)
class MeTest {
    @Test
    fun pickedLanguageIsSavedAndAppRestarts() {
        val screen = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        (screen.binding as MeFragmentBinding).settingsLayout.performClick()
        ShadowLooper.idleMainLooper()
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<PickerDialog>().single()
        // the sheet lists its rows; a touch on a language's row picks it
        Screens.touch(picker.dialog!!.window!!.decorView, "Deutsch")
        assertEquals("de", LocaleManager.selectedLanguage())
        val restart = Screens.nextStarted()
        assertEquals(screen.packageManager.getLaunchIntentForPackage(screen.packageName)!!.component, restart.component)
    }

    /**
     * The settings rows reach what they open or set: the VIP page, feedback, about, clearing browsing data, the
     * default-browser prompt, and the search engine, whose pick is stored and shown on its row.
     */
    @Test
    fun rowsOpenTheirPagesAndTheEnginePickIsSaved() {
        val screen = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val binding = screen.binding as MeFragmentBindingImpl
        // The app ignores a tap within 500 ms (wall clock) of the last one, app-wide.
        fun tap(row: View) {
            Screens.waitFor(600) { false }
            row.performClick()
            ShadowLooper.idleMainLooper()
        }
        fun opened(row: View): String? = tap(row).let { Screens.nextStarted()?.component?.className }
        fun shown() = screen.supportFragmentManager.fragments.last()
        assertEquals(PayActivity::class.java.name, opened(binding.vipLayout))
        assertEquals(FeedbackActivity::class.java.name, opened(binding.downloadsLayout))
        assertEquals(AboutActivity::class.java.name, opened(binding.cl_l3))
        tap(binding.historyLayout)
        assertTrue(shown() is ClearCacheFragment)
        tap(binding.logoutLayout)
        assertSame(BrowserDefaultCheck.dialog, shown())
        tap(binding.loginLayout)
        // the engine sheet lists its rows; a touch on an engine's row picks it
        Screens.waitFor(600) { false }
        Screens.touch((shown() as ThemeListFragment).dialog!!.window!!.decorView, "DuckDuckGo")
        assertEquals("DUCKDUCKGO", SearchEngines.getCurrentSearchEngine().key)
        assertEquals(screen.getString(SearchEngines.getCurrentSearchEngine().descRes), binding.followText.text.toString())
    }

    /** The title bar and the settings rows take room on the page and show their labels (the default-browser row hides while this browser is the default). */
    @Test
    fun rowsShowTheirLabels() {
        val screen = Robolectric.buildActivity(MeActivity::class.java).setup().visible().get()
        ShadowLooper.idleMainLooper()
        val binding = screen.binding as MeFragmentBindingImpl
        val rows = listOf(binding.downloadIcon, binding.profileCard, binding.vipLayout, binding.settingsLayout, binding.loginLayout,
            binding.historyLayout, binding.statsLayout, binding.downloadsLayout, binding.cl_l3)
        for (row in rows) assertTrue("row ${rows.indexOf(row)} shown", row.isShown && row.width > 0 && row.height > 0)
        for (label in listOf(R.string.home_setting, R.string.me_sign_in, R.string.vip_dialog_title_default, R.string.me_language,
                R.string.me_search_engine, R.string.me_clear_data, R.string.me_widget,
                R.string.me_feedback, R.string.about_info)) {
            assertTrue(screen.getString(label), Screens.shows(screen, screen.getString(label)))
        }
    }

    /** The engine sheet's rows show each engine's icon and name, and a tick marked on the current engine's row only. */
    @Test
    fun engineSheetRowsShowIconsAndTheCurrentEnginesTick() {
        val screen = Robolectric.buildActivity(MeActivity::class.java).setup().visible().get()
        ShadowLooper.idleMainLooper()
        Screens.waitFor(600) { false } // the app ignores a tap within 500 ms (wall clock) of the last one
        (screen.binding as MeFragmentBindingImpl).loginLayout.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ThemeListFragment>().single()
        val list = sheet.binding.itemList
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        fun icon(row: View) = row.findViewById<android.widget.ImageView>(R.id.iv_image).drawable
        // the icons come in through Glide
        assertTrue(Screens.waitFor(5000) { rows().size == SearchEngines.searchEngines.size && rows().all { icon(it) != null } })
        val names = rows().map { it.findViewById<android.widget.TextView>(R.id.tv_desc).text.toString() }
        val current = screen.getString(SearchEngines.getCurrentSearchEngine().descRes)
        val ticks = rows().map { it.findViewById<android.widget.ImageView>(R.id.iv_select) }
        assertTrue(ticks.all { it.isShown && it.width > 0 && it.drawable != null })
        assertEquals(names.map { it == current }, ticks.map { it.isSelected })
        // the marked tick is drawn unlike the others
        val drawn = ticks.map { it.drawable.current.constantState }
        val marked = names.indexOf(current)
        assertTrue(drawn.indices.all { it == marked || drawn[it] != drawn[marked] })
    }
}
