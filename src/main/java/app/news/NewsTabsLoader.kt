package app.news

import app.ads.MmkvCache
import app.core2.TabItem
import app.download.coroutine.SearchEngineListType
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.news.NewsVM

/**
 * The news list screen's tabs, as CategoryLoader builds them: the app's own notify tab (channel
 * 99999, loaded by token: NewsVM.isAllCategory) first and the recommended tab (channel 0) second,
 * then the tab list the home tab saved (MMKV "iklaijoijwebkuc", see HomeLoadTabsCoroutine), kept to
 * the categories the user selected (all when none is selected; the notify tab always stays),
 * posted to the view model's newsData.
 */
suspend fun loadNewsTabs(vm: NewsVM) {
    val saved = MmkvCache.getGenericObject<ArrayList<TabItem>>("iklaijoijwebkuc", SearchEngineListType())
        ?: ArrayList()
    val ctx = BaseApplication.getApplication()
    saved.add(0, TabItem(0, 99999, ctx.getString(R.string.news_tab_notify), 11111))
    saved.add(1, TabItem(0, 0, ctx.getString(R.string.news_tab_recommend), 9999))
    val selected = BrowserDB.getInstance().newsDao.getAll()
    val active = saved.filterTo(ArrayList()) { tab ->
        selected.isEmpty() || tab.channelId == 99999L || selected.any { it.channelId == tab.channelId }
    }
    vm.newsData.postValue(active)
}
