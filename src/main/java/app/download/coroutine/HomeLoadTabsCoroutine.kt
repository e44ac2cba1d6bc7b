/*
 * Builds the home tab pagers and installs them. The tab list comes from the cache or from seven
 * built-in defaults, gets a notification tab and a home tab put in front, and is filtered by the
 * rows of the news table. Each remaining tab becomes one HeadPagerItemVM. HomeApplyTabsCoroutine
 * applies these on the main dispatcher, and vm.initialized is set only after it returns.
 */
package app.download.coroutine

import app.ads.MmkvCache
import app.core2.TabItem
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeLoadTabsCoroutine(vm: HomeVM) {
    val ctx: android.content.Context = BaseApplication.getApplication()

    // Default tabs
    val defaultTabs = arrayListOf(
        TabItem(1, 101, ctx.getString(R.string.home_tab_free), 11990),
        TabItem(3, 301, ctx.getString(R.string.home_tab_hot), 1900),
        TabItem(5, 501, ctx.getString(R.string.home_tab_tech), 501),
        TabItem(24, 2401, ctx.getString(R.string.home_tab_video), 599),
        TabItem(20, 2001, ctx.getString(R.string.home_tab_finance), 1199),
        TabItem(18, 1802, ctx.getString(R.string.home_tab_ai), 1488),
        TabItem(4, 401, ctx.getString(R.string.home_tab_astro), 899),
    )

    // Use the saved tab list when there is one, else store the defaults
    var saved = defaultTabs
    // When this flag is set, the defaults overwrite the saved list and the flag is cleared, so the
    // reset happens only once. Otherwise a stored list is loaded if there is one, or the defaults
    // are stored.
    if (MmkvCache.getBoolean("iklijoijwebkuc", false)) {
        MmkvCache.putCollection(defaultTabs, "iklaijoijwebkuc")
        MmkvCache.put(false, "iklijoijwebkuc")
    } else if (MmkvCache.containsKey("iklaijoijwebkuc")) {
        val cached = MmkvCache.getGenericObject<ArrayList<TabItem>>(
            "iklaijoijwebkuc", SearchEngineListType()
        )
        if (cached != null) saved = ArrayList(cached)
    } else {
        MmkvCache.putCollection(defaultTabs, "iklaijoijwebkuc")
    }
    val pagers = ArrayList<HeadPagerItemVM>()
    val homeTab = TabItem(0, 0,
        ctx.getString(R.string.home_tab_label), 9999)
    // saved may still be the defaultTabs list itself, so these inserts change that list as well.
    // The notification tab goes to index 0 and the home tab to index 1.
    saved.add(0, TabItem(0, 99999,
        ctx.getString(R.string.home_tab_notify), 11111))
    saved.add(1, homeTab)
    val notifyChannel = 99999L

    // Keep only the selected tabs; all of them when nothing is selected
    val selected = BrowserDB.getInstance().newsDao.getAll()
    // An empty selection keeps every tab, for example all nine when the defaults are in use.
    // Otherwise a tab stays if some selected row has the same channelId. The tab whose channelId
    // is 99999 stays whenever at least one row exists.
    val active = saved.filterTo(ArrayList()) {
        selected.isEmpty() || selected.any { s ->
            s.channelId == it.channelId || notifyChannel == it.channelId
        }
    }
    active.forEach {
        pagers.add(HeadPagerItemVM(vm).apply { channelId = it.channelId })
    }

    // Apply the tabs on the main thread
    withContext(Dispatchers.Main) {
        HomeApplyTabsCoroutine(vm, pagers, active)
    }
    vm.initialized = true
}
