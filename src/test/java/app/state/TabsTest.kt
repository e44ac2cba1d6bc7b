package app.state

import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Browser tabs: a new tab opens in front, at most 20 are kept, closing one keeps the index on a tab, private tabs are kept apart. */
@RunWith(RobolectricTestRunner::class)
class TabsTest {
    @Before
    fun empty() {
        TabManager.tabs.clear()
        TabManager.privateTabs.clear()
        TabManager.privateMode.value = false
        TabManager.currentIndex = 0
    }

    /** TabManager lives for the process: the count it posted must reach the main looper before the test's looper goes. */
    @After
    fun deliverPosted() {
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun openCloseAndLimit() {
        TabManager.addTab("https://a.example/", "A")
        TabManager.addTab("https://b.example/", "B")
        assertEquals(listOf("https://b.example/", "https://a.example/"), TabManager.tabs.map { it.url })
        repeat(25) { TabManager.addTab(null) }
        assertEquals(20, TabManager.tabs.size)
        TabManager.currentIndex = 19
        TabManager.closeTab(TabManager.tabs[19])
        assertEquals(19, TabManager.tabs.size)
        assertEquals(18, TabManager.currentIndex)
        ShadowLooper.idleMainLooper()
        assertEquals(19, TabManager.tabCount.value)
    }

    @Test
    fun tabWithUrlOpensWhenIndexIsPastTheEnd() {
        TabManager.addTab("https://a.example/", "A")
        TabManager.currentIndex = 3
        TabManager.addTab("https://b.example/", "B")
        assertEquals(2, TabManager.tabs.size)
    }

    @Test
    fun privateTabsAreKeptApart() {
        TabManager.addTab("https://a.example/", "A")
        TabManager.privateMode.value = true
        TabManager.addTab("https://secret.example/", "S")
        assertEquals(1, TabManager.privateTabs.size)
        assertEquals(listOf("https://a.example/"), TabManager.tabs.map { it.url })
    }
}
