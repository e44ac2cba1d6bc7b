package app.news

import app.ads.MmkvCache
import app.core2.TabItem
import app.download.coroutine.SearchEngineListType
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.news.NewsVM

/**
 * The news list screen's tabs: the tab list the home tab saved (MMKV "iklaijoijwebkuc", see
 * HomeLoadTabsCoroutine), kept to the categories the user selected (all when none is selected),
 * posted to the view model's newsData.
 */
suspend fun loadNewsTabs(vm: NewsVM) {
    val saved = MmkvCache.getGenericObject<ArrayList<TabItem>>("iklaijoijwebkuc", SearchEngineListType())
        ?: ArrayList()
    val selected = BrowserDB.getInstance().newsDao.getAll()
    val active = saved.filterTo(ArrayList()) { tab ->
        selected.isEmpty() || selected.any { it.channelId == tab.channelId }
    }
    vm.newsData.postValue(active)
}
