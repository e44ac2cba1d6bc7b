package app.download.coroutine

import app.core2.TabItem
import com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM

/**
 * On the main thread: the home pager gets one page per news tab, and the tab list is posted
 * (a copy), so the home tab builds its tab strip from it (HomeFragment's dashboardData).
 */
suspend fun HomeApplyTabsCoroutine(vm: HomeVM, pagers: List<HeadPagerItemVM>, tabs: List<TabItem>) {
    vm.pendingTabs.update(pagers, false)
    vm.pageLiveData.value = ArrayList(tabs)
}
