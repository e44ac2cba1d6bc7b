package com.tools.web.hi.browser.ui.focus

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.Rect
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.tools.web.hi.browser.AppDriver
import com.tools.web.hi.browser.Screens
import focus.ClickHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * QR scanner (jobs 43, 44). There is no camera or barcode model here: the code the decoder finds is handed to the
 * scanner's detection handler, as ML Kit's success listener does.
 */
@RunWith(RobolectricTestRunner::class)
class FocusScanTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            server.BackendServer.startShared()
        }
    }

    /** A decoded QR code holding [text] (ML Kit's TEXT value type). */
    private fun qrCode(text: String, format: Int = Barcode.FORMAT_QR_CODE, type: Int = Barcode.TYPE_TEXT) = Barcode(object : BarcodeSource {
        override fun getFormat() = format
        override fun getValueType() = type
        override fun getBoundingBox() = Rect(0, 0, 100, 100)
        override fun getCalendarEvent() = null
        override fun getContactInfo() = null
        override fun getDriverLicense() = null
        override fun getEmail() = null
        override fun getGeoPoint() = null
        override fun getPhone() = null
        override fun getSms() = null
        override fun getUrl() = if (type == Barcode.TYPE_URL) Barcode.UrlBookmark(null, text) else null
        override fun getWifi() = null
        override fun getDisplayValue() = text
        override fun getRawValue() = text
        override fun getRawBytes() = text.toByteArray()
        override fun getCornerPoints() = arrayOf(Point(0, 0), Point(100, 0), Point(100, 100), Point(0, 100))
    })

    private fun scan(text: String, code: Barcode = qrCode(text)): Intent {
        val app = RuntimeEnvironment.getApplication()
        val scanner = Robolectric.buildActivity(FocusActivity::class.java, Intent(app, FocusActivity::class.java)).setup().get()
        ClickHandler(scanner, 6).invoke(listOf(code))
        return Screens.nextStarted()
    }

    @Test
    /** Job 43: the gallery button picks an image to scan; a found code opens the result screen. */
    fun galleryPickAndScannedCodeOpenTheResult() {
        val app = RuntimeEnvironment.getApplication()
        val scanner = Robolectric.buildActivity(FocusActivity::class.java, Intent(app, FocusActivity::class.java)).setup().get()
        scanner.binding!!.galleryIcon.performClick()
        val pick = shadowOf(scanner).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("image/*", pick.type)
        ClickHandler(scanner, 6).invoke(listOf(qrCode("hello qr")))
        val result = Screens.nextStarted()
        assertEquals(FocusResultActivity::class.java.name, result.component!!.className)
        val screen = Robolectric.buildActivity(FocusResultActivity::class.java, result).setup().get()
        assertTrue("shows ${AppDriver.visibleTexts(screen)}", Screens.waitFor(2000) { Screens.shows(screen, "hello qr") })
    }

    @Test
    /** Job 43: with the camera allowed, the scan line sweeps down the preview, and is shown while it moves. */
    fun scanLineSweepsVisibly() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // The line sweeps and pauses without end, so frames run only as the looper's clock moves.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val scanner = Robolectric.buildActivity(FocusActivity::class.java, Intent(app, FocusActivity::class.java)).setup().get()
        val line = scanner.binding!!.scanMoveContainer
        var last = line.translationY
        var lastShown = line.isShown
        var shownMoving = 0
        var hiddenMoving = 0 // moves between two looks that both found the line hidden (its last step may hide it)
        Screens.runUntil(6000) {
            if (line.translationY != last) if (line.isShown) shownMoving++ else if (!lastShown) hiddenMoving++
            last = line.translationY
            lastShown = line.isShown
            false
        }
        assertTrue("moved $shownMoving times shown, $hiddenMoving hidden", shownMoving > 5 && hiddenMoving == 0)
    }

    @Test
    /** Job 43: with the camera refused, the scanner's dialog asks for the camera. */
    fun refusedCameraIsAskedFor() {
        val app = RuntimeEnvironment.getApplication()
        val scanner = Robolectric.buildActivity(FocusActivity::class.java, Intent(app, FocusActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        val asked = shadowOf(scanner).lastRequestedPermission
        assertEquals(android.Manifest.permission.CAMERA, asked.requestedPermissions.single())
        scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        val dialog = scanner.supportFragmentManager.fragments.filterIsInstance<focus.CameraPermissionDialog>().single()
        assertEquals("Hi Browser needs permission to use the camera", dialog.binding!!.titleText.text.toString())
    }

    @Test
    /** Job 44: the result's Copy and Google buttons copy the text and search it in the browser. */
    fun resultIsCopiedAndSearched() {
        val screen = Robolectric.buildActivity(FocusResultActivity::class.java, scan("hello qr")).setup().get()
        Screens.tap(screen, "Copy")
        Screens.waitFor(1000) { screen.getSystemService(ClipboardManager::class.java).hasPrimaryClip() }
        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        assertEquals("hello qr", clipboard.primaryClip!!.getItemAt(0).text.toString())
        Screens.tap(screen, "Google")
        Screens.waitFor(1000) { false }
        val web = Screens.nextStarted()
        assertEquals("com.tools.web.hi.browser.ui.web.WebViewActivity", web.component!!.className)
        assertTrue(web.getStringExtra("dfsgiweht")!!.endsWith("search?q=hello+qr"))
    }

    @Test
    /** Job 44: a product's barcode shows its digits spaced out; the Amazon cell searches the code at the store in the browser. */
    fun productCodeIsSearchedAtTheStore() {
        val code = "5449000000996"
        val screen = Robolectric.buildActivity(FocusResultActivity::class.java,
            scan(code, qrCode(code, Barcode.FORMAT_EAN_13, Barcode.TYPE_PRODUCT))).setup().get()
        assertTrue("shows ${AppDriver.visibleTexts(screen)}", Screens.waitFor(2000) { Screens.shows(screen, "Amazon") })
        assertEquals("5 4 4 9 0 0 0 0 0 0 9 9 6", screen.binding.titleView.text.toString())
        Screens.tap(screen, "Amazon")
        Screens.waitFor(1000) { false }
        val web = Screens.nextStarted()
        assertEquals("com.tools.web.hi.browser.ui.web.WebViewActivity", web.component!!.className)
        assertEquals("https://www.amazon.com/s?k=$code", web.getStringExtra("dfsgiweht"))
    }

    @Test
    /** Job 44: a QR code holding a web address shows it; Visit opens the address in the browser. */
    fun urlCodeIsOpened() {
        val url = "https://example.com/menu"
        val screen = Robolectric.buildActivity(FocusResultActivity::class.java,
            scan(url, qrCode(url, type = Barcode.TYPE_URL))).setup().get()
        assertTrue("shows ${AppDriver.visibleTexts(screen)}", Screens.waitFor(2000) { Screens.shows(screen, url) })
        Screens.tap(screen, "Visit")
        Screens.waitFor(1000) { false }
        val web = Screens.nextStarted()
        assertEquals("com.tools.web.hi.browser.ui.web.WebViewActivity", web.component!!.className)
        assertEquals(url, web.getStringExtra("dfsgiweht"))
    }
}
