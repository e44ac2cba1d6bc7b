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

    private fun viewWithText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) viewWithText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun polishEntryOpensAiWriting() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        FenvaBexActivity.start(0, launcher)
        val intent = shadowOf(app).nextStartedActivity
        val hub = Robolectric.buildActivity(FenvaBexActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val entry = viewWithText(hub.window.decorView, hub.getString(com.tools.web.hi.browser.R.string.ai_hub_polish))!!
        entry.performClick()
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(AiWritingActivity::class.java.name, next.component!!.className)
        assertEquals(30, next.getIntExtra("KEY_AI_TYPE", 0))
    }

    /** The promo dialog's entry codes (FeatureGuideDialog) open their feature over the hub at once. */
    @Test
    fun entryCodesOpenTheirFeature() {
        val app = RuntimeEnvironment.getApplication()
        for ((code, screen, type) in listOf(Triple(568, AiWritingActivity::class.java, 30), Triple(235, AiDivineZodiacActivity::class.java, 21))) {
            val intent = Intent(app, FenvaBexActivity::class.java).putExtra(FenvaBexActivity.KEY_ENTRY, code)
            Robolectric.buildActivity(FenvaBexActivity::class.java, intent).setup()
            val next: Intent = shadowOf(app).nextStartedActivity
            assertEquals(screen.name, next.component!!.className)
            assertEquals(type, next.getIntExtra("KEY_AI_TYPE", 0))
        }
    }
}
