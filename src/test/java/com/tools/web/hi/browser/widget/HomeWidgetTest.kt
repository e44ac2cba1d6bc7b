package com.tools.web.hi.browser.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.RemoteViews
import android.view.View
import android.widget.TextView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/** The home-screen widget: placed, it shows its card, weather row, refresh, shortcuts and the latest news; each shortcut opens the app on its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeWidgetTest.WidgetHost::class])
class HomeWidgetTest {
    /** The launcher's side of updateAppWidget(provider, views), which Robolectric leaves out: every widget of the provider gets the views. */
    @Implements(AppWidgetManager::class)
    class WidgetHost : ShadowAppWidgetManager() {
        @Implementation
        fun updateAppWidget(provider: ComponentName, views: RemoteViews) = updateAppWidget(getAppWidgetIds(provider), views)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    @Test
    fun showsNewsAndOpensItsScreens() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(HomeWidgetProvider::class.java, R.layout.widget_layout)
        fun text(view: Int) = widgets.getViewFor(id).findViewById<TextView>(view).text.toString()
        Screens.waitFor(10_000) { text(R.id.tvFirstNews).isNotEmpty() }
        assertEquals("Browser engines add faster page loading", text(R.id.tvFirstNews))
        // its card has a background, the weather row its label, refresh its icon
        val shown = widgets.getViewFor(id)
        assertNotNull(shown.findViewById<View>(R.id.container).background)
        val box = shown.findViewById<android.view.ViewGroup>(R.id.ll_input)
        assertEquals(app.getString(R.string.widget_weather), (0 until box.childCount).map { box.getChildAt(it) }.filterIsInstance<TextView>().single().text.toString())
        assertNotNull(shown.findViewById<android.widget.ImageView>(R.id.iv_refresh).drawable)

        // each shortcut is labelled for where its tap goes: the start screen's notification type
        assertEquals(listOf("Files", "Translate", "AI Tools", "Shorts"),
            listOf(R.id.tv_browsing_history, R.id.tv_download, R.id.tv_bookmark, R.id.tv_backgrund_clear).map { text(it) })
        val opens = listOf(R.id.ll_input, R.id.ll_ab_history, R.id.ll_ab_download, R.id.ll_ab_bookmark, R.id.ll_ab_background_clear).map {
            widgets.getViewFor(id).findViewById<View>(it).performClick()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals("com.tools.web.hi.browser.ui.init.InitActivity", opened.component!!.className)
            opened.getIntExtra("KEY_NOTIFY_TYPE", 0)
        }
        assertEquals(listOf(407, 411, 412, 409, 404), opens) // weather, files, translation, AI tools, short videos
    }
}
