package app.billing2

import app.ads.MmkvCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A search from the address bar goes to the engine chosen in settings (Google until one is chosen). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app's own Application is not in the build yet
class SearchEngineTest {
    @Test
    fun queryUsesTheChosenEngine() {
        assertEquals("https://www.google.com/search?q=cats", SearchEngines.buildSearchUrl("cats"))
        MmkvCache.put("DUCKDUCKGO", "KEY_CURRENT_SEARCH_ENGINE")
        assertEquals("https://duckduckgo.com/?q=cats", SearchEngines.buildSearchUrl("cats"))
    }

    @Test
    fun queryTextIsEncoded() {
        assertEquals("https://www.google.com/search?q=fish+%26+chips", SearchEngines.buildSearchUrl("fish & chips"))
    }

    @Test
    fun unknownStoredEngineFallsBackToGoogle() {
        MmkvCache.put("ALTAVISTA", "KEY_CURRENT_SEARCH_ENGINE")
        assertEquals("GOOGLE", SearchEngines.getCurrentSearchEngine().key)
    }
}
