/*
 * Drives the feedback form under Robolectric against one local back end shared by the whole class,
 * and checks what reaches it. Each test opens the form with open(), fills the text and e-mail
 * fields, idles the main looper, taps pickImageButton and then polls with waitFor until the
 * activity finishes or a toast appears. Because earlier tests may already have added entries, each
 * test reads the feedback count first and compares against it rather than against a fixed size.
 */
package com.tools.web.hi.browser.ui.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.ui.binding.FeedbackBinding
import com.tools.web.hi.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.zip.ZipInputStream

/** Feedback (job 49): the typed text, e-mail and screenshots go to the back end, the user is thanked and the form closes. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Runs once for the class, so every test posts to the same server and its feedback
            // list keeps growing across tests.
            server.BackendServer.startShared()
        }
    }

    /** A new test starts Robolectric's clock again, so the app-wide tap debounce starts empty too. */
    @org.junit.Before
    fun freshClicks() {
        app.binding.adapter.lastClickTime = 0L
    }

    private fun open(): FeedbackActivity {
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the activity through create, start and resume, so its binding and view
        // model exist before any field is filled.
        return Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
    }

    /**
     * Polls for up to 10 s of wall-clock time and never fails by itself; a condition still false
     * at the deadline shows up only in the caller's assertions.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round advances the main looper by 100 ms, then sleeps 20 ms for real so the
            // request on the server's own thread can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // One more 100 ms after the condition holds runs work posted just after it, such as a
        // toast shown after the form closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun sentFeedbackReachesTheServer() {
        val backend = server.BackendServer.shared()
        val before = backend.feedback.size
        val screen = open()
        val binding = screen.binding as FeedbackBinding
        binding.nameInput.setText("The video tab freezes on rotate")
        binding.emailInput.setText("user@mail.example")
        // Idling here lets the bindings pick up the typed text before the tap reads it.
        shadowOf(Looper.getMainLooper()).idle()
        binding.pickImageButton.performClick()
        waitFor { screen.isFinishing }
        // The latest toast is the failure message, so a refused send reports what the app said.
        assertEquals(ShadowToast.getTextOfLatestToast(), before + 1, backend.feedback.size)
        // Each entry is a JSON object; its text form is searched for both typed values.
        val sent = backend.feedback.last().toString()
        assertTrue(sent, sent.contains("The video tab freezes on rotate") && sent.contains("user@mail.example"))
        assertEquals(screen.getString(R.string.submit_thanks), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    /** Text of blanks only is sent empty, which the back end refuses: the failure shows and the form stays. */
    @Test
    fun blankTextIsRefusedByTheServer() {
        val backend = server.BackendServer.shared()
        val before = backend.feedback.size
        val screen = open()
        val binding = screen.binding as FeedbackBinding
        binding.nameInput.setText("   ")
        binding.emailInput.setText("user@mail.example")
        shadowOf(Looper.getMainLooper()).idle()
        binding.pickImageButton.performClick()
        // The form stays open on failure, so waiting for it to finish would always spend the full
        // 10 s.
        waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.submit_failed) }
        assertEquals(screen.getString(R.string.submit_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(before, backend.feedback.size)
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun aWrongEmailIsRefusedAndNothingIsSent() {
        val backend = server.BackendServer.shared()
        val before = backend.feedback.size
        val screen = open()
        val binding = screen.binding as FeedbackBinding
        binding.nameInput.setText("Something")
        binding.emailInput.setText("not an address")
        shadowOf(Looper.getMainLooper()).idle()
        binding.pickImageButton.performClick()
        // Nothing should reach the network here, so a fixed 500 ms of looper time stands in for
        // waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(before, backend.feedback.size)
        assertEquals(screen.getString(R.string.feedback_email_required), ShadowToast.getTextOfLatestToast())
    }

    /** Screenshots: a picture picked for the first slot is zipped, uploaded and registered, and the feedback names it. */
    @Test
    fun pickedScreenshotIsUploadedWithTheFeedback() {
        val backend = server.BackendServer.shared()
        val before = backend.feedback.size
        val screen = open()
        val binding = screen.binding as FeedbackBinding
        // A picture in the app's cache, offered as the app's FileProvider offers it; the device knows the PNG type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        val shot = File(screen.cacheDir, "shot.png")
        shot.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority must match the app's declared FileProvider, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(screen, screen.packageName + ".fileprovider", shot)
        binding.firstImageLayout.performClick()
        // The slot's tap starts a picker for a result; the test answers that request with the
        // PNG's URI below.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        // One of three slots is filled.
        assertEquals("1/3", (screen.viewModel as FeedbackVM).imageCount.value)
        binding.nameInput.setText("The page is blank, see the screenshot")
        binding.emailInput.setText("user@mail.example")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(600) // a tap after the slot's, not a double tap (the app-wide debounce reads the wall clock)
        binding.pickImageButton.performClick()
        waitFor { screen.isFinishing }
        assertEquals(ShadowToast.getTextOfLatestToast(), before + 1, backend.feedback.size)
        val images = backend.feedback.last().getAsJsonArray("images")
        assertEquals(1, images.size())
        // Each image entry names its upload; the text after "upload/put/" is the key the back end
        // stored the zip under.
        val zip = ZipInputStream(backend.upload(images[0].asString.substringAfter("upload/put/")).inputStream())
        // The first slot's picture is entry 0 of the archive.
        assertTrue(zip.nextEntry!!.name.endsWith("0_feedback.png"))
    }
}
