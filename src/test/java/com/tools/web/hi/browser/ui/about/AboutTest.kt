/*
 * Builds the about screen and checks its version label. It then finds the string looked up under a
 * resource id inside the title text, fires the clickable span at that spot, and checks that the
 * browser screen it starts gets the expected address extra.
 */
package com.tools.web.hi.browser.ui.about

import android.text.Spanned
import android.text.style.ClickableSpan
import app.ui.binding.AboutBinding
import com.tools.web.hi.browser.Screens
import com.tools.web.hi.browser.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** About (job 51): the page shows the version, and its privacy link opens the privacy policy in the browser. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    @Test
    fun showsVersionAndOpensPrivacyPolicy() {
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val binding = screen.binding as AboutBinding
        assertEquals("v1.3.1", binding.versionText.text.toString())
        val text = binding.titleText.text as Spanned
        val privacy = screen.getString(2131820894)
        val at = text.toString().indexOf(privacy)
        // The span range runs from the string's first character to the next one. single() fails
        // the test unless exactly one clickable span covers that character.
        text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(binding.titleText)
        val next = Screens.nextStarted()
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals("https://site.example/privacy-policy.html", next.getStringExtra("dfsgiweht"))
    }
}
