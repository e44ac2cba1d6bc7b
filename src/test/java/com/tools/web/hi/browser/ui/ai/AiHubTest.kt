/*
 * Opens the AI hub in the ways the app does and checks which screen each entry starts. A test
 * either captures the intent that a start call or dialog issues and rebuilds the hub from it, or
 * builds the hub directly with an entry code. The started activity is then read from the
 * application shadow's queue of started intents, and its class name and type extra are asserted.
 * viewWithText walks the view tree depth first to find a label by exact text.
 */
package com.tools.web.hi.browser.ui.ai

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The AI hub (job 35): opened as the promo dialog opens it, its entries open the AI screens with their type. */
@RunWith(RobolectricTestRunner::class)
class AiHubTest {

    /**
     * Returns the first TextView in depth-first order whose text equals text exactly, whether or
     * not it is shown, or null if none matches.
     */
    private fun viewWithText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) viewWithText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun polishEntryOpensAiWriting() {
        val app = RuntimeEnvironment.getApplication()
        // A bare Activity serves only as the context that start is called from. Its started intent
        // is then taken from the application shadow.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        FenvaBexActivity.start(0, launcher)
        val intent = shadowOf(app).nextStartedActivity
        val hub = Robolectric.buildActivity(FenvaBexActivity::class.java, intent).setup().get()
        // Idling the main looper lets posted setup work build the entries before the search.
        ShadowLooper.idleMainLooper()
        val entry = viewWithText(hub.window.decorView, hub.getString(com.tools.web.hi.browser.R.string.ai_hub_polish))!!
        entry.performClick()
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(AiWritingActivity::class.java.name, next.component!!.className)
        assertEquals(30, next.getIntExtra("KEY_AI_TYPE", 0))
    }

    /** A deep link's promo dialog (FeatureGuideDialog, over the main screen) shows its button, labelled; it opens the PDF entry. */
    @Test
    fun promoDialogButtonOpensItsFeature() {
        server.BackendServer.startShared()
        // Set before MainActivity is built, because the dialog is expected to be on the screen
        // right after setup.
        app.analytics3.AnalyticsManager.callbackHolder = api.model.NewsFeedItem(9, null) // the PDF feature
        val main = Robolectric.buildActivity(com.tools.web.hi.browser.ui.home.MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val app = RuntimeEnvironment.getApplication()
        // Drains every intent the main screen started by itself, so the next one read afterwards
        // is the button's.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // single() fails the test unless exactly one FeatureGuideDialog fragment is attached.
        val button = main.supportFragmentManager.fragments.filterIsInstance<app.dialog2.FeatureGuideDialog>().single().binding!!.btnSubmit
        assertEquals(main.getString(com.tools.web.hi.browser.R.string.start_now), button.text.toString())
        Thread.sleep(600) // clicks share one 500 ms debounce, on the wall clock
        button.performClick()
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(FenvaBexActivity::class.java.name, next.component!!.className)
        assertEquals(346, next.getIntExtra(FenvaBexActivity.KEY_ENTRY, 0))
    }

    /** The promo dialog's entry codes (FeatureGuideDialog) open their feature over the hub at once. */
    @Test
    fun entryCodesOpenTheirFeature() {
        val app = RuntimeEnvironment.getApplication()
        // Each triple pairs an entry code with the AI screen and type it must start. Building the
        // hub with that code is enough; no tap is made.
        for ((code, screen, type) in listOf(Triple(568, AiWritingActivity::class.java, 30), Triple(235, AiDivineZodiacActivity::class.java, 21))) {
            val intent = Intent(app, FenvaBexActivity::class.java).putExtra(FenvaBexActivity.KEY_ENTRY, code)
            Robolectric.buildActivity(FenvaBexActivity::class.java, intent).setup()
            // nextStartedActivity removes the intent from the queue, so the next loop pass reads
            // the one its own hub started.
            val next: Intent = shadowOf(app).nextStartedActivity
            assertEquals(screen.name, next.component!!.className)
            assertEquals(type, next.getIntExtra("KEY_AI_TYPE", 0))
        }
    }
}
