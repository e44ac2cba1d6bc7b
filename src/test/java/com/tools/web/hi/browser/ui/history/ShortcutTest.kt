/*
 * Calls the history view model's menu handler for a row with menu position 2 and checks, through
 * the platform ShortcutManager, that one pinned shortcut was made with the row's name and an
 * intent that starts the splash carrying the page address.
 */
package com.tools.web.hi.browser.ui.history

import android.content.pm.ShortcutManager
import app.core2.Story
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Add to the launcher: a history row's "shortcut" menu item pins a launcher shortcut that opens the page in the app. */
@RunWith(RobolectricTestRunner::class)
class ShortcutTest {
    @Test
    fun pinsTheSite() {
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val entry = Story().apply { name = "Example Site"; url = "https://example.com/" }
        // Position 2 is the menu item under test; the activity's own view model and decor view are
        // passed as the row's context.
        HistoryVM.onMenuItemClick(activity, entry, activity.viewModel as HistoryVM, null, activity.window.decorView, 2)

        val pinned = activity.getSystemService(ShortcutManager::class.java).pinnedShortcuts
        // Exactly one shortcut must be pinned.
        assertEquals(1, pinned.size)
        assertEquals("Example Site", pinned[0].shortLabel.toString())
        val open = pinned[0].intent!!
        assertEquals("com.tools.web.hi.browser.ui.init.InitActivity", open.component!!.className)
        // The splash reads the page from the "shortcut_url" extra.
        assertEquals("https://example.com/", open.getStringExtra("shortcut_url"))
    }
}
