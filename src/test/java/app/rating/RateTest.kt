package app.rating

import androidx.appcompat.app.AppCompatActivity
import android.view.View
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Rate the app (job 50): a low rating turns the dialog into a feedback input, whose text reaches the back end; a top one does not. */
@RunWith(RobolectricTestRunner::class)
class RateTest {
    @Test
    fun lowRatingSendsTypedFeedback() {
        server.BackendServer.startShared()
        val backend = server.BackendServer.shared()
        val before = backend.scores.size
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ScoreDialogFragment()
        dialog.show(host.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        // The dialog picks one of its two layouts at random: stars with a confirm button, or good / not good.
        val shown = if (dialog.layoutType == LayoutType.RATING) dialog.ratingBinding.value.btnConfirm else dialog.selectBinding.value.btnNotGood
        assertTrue("the rating's button is laid out with its label", shown.isShown && shown.width > 0 && shown.text.isNotEmpty())
        if (dialog.layoutType == LayoutType.RATING) {
            dialog.ratingBinding.value.ratingBar.rating = 2f
            dialog.ratingBinding.value.btnConfirm.performClick()
        } else {
            dialog.selectBinding.value.btnNotGood.performClick()
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val binding = dialog.binding!!
        assertEquals(View.VISIBLE, binding.clEdt.visibility)
        binding.inputField.setText("Pages load slowly")
        binding.btnConfirm.performClick()
        assertTrue(Screens.waitFor(10000) { backend.scores.size > before })
        assertTrue(backend.scores.last().toString().contains("Pages load slowly"))
        Screens.waitFor(2000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(host.getString(R.string.score_feedback_success), ShadowToast.getTextOfLatestToast())
    }

    /** A top rating goes to the store's review instead of the feedback input: the rating is kept and the dialog closes. */
    @Test
    fun topRatingClosesWithoutFeedback() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ScoreDialogFragment()
        dialog.show(host.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        if (dialog.layoutType == LayoutType.RATING) {
            dialog.ratingBinding.value.ratingBar.rating = 5f
            dialog.ratingBinding.value.btnConfirm.performClick()
        } else {
            dialog.selectBinding.value.btnGood.performClick()
        }
        assertTrue(Screens.runUntil(10000) { !dialog.isAdded })
        assertTrue(app.ads.MmkvCache.getBoolean("SCORE_RATING", false))
    }
}
