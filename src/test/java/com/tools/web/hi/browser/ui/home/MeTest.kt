package com.tools.web.hi.browser.ui.home

import android.view.View
import app.dialogs.PickerDialog
import app.language.LocaleManager
import app.ui.binding.MeFragmentBinding
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Me/settings (job 46): the language row opens the picker; a picked language is saved and the app restarts in it. */
@RunWith(RobolectricTestRunner::class)
class MeTest {
    @Test
    fun pickedLanguageIsSavedAndAppRestarts() {
        val screen = Robolectric.buildActivity(MeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        (screen.binding as MeFragmentBinding).settingsLayout.performClick()
        ShadowLooper.idleMainLooper()
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<PickerDialog>().single()
        val list = picker.binding.recyclerView
        val german = (list.adapter as app.dialogs.SelectionAdapter).items.indexOfFirst { (it as app.language.LanguageModel).uploadLocal == "de" }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        list.findViewHolderForAdapterPosition(german)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("de", LocaleManager.selectedLanguage())
        val restart = Screens.nextStarted()
        assertEquals(screen.packageManager.getLaunchIntentForPackage(screen.packageName)!!.component, restart.component)
    }
}
