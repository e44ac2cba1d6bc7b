package app.dispatch

import app.core2.TabItem

/**
 * The home feed's news tabs as a TabPagerMediator reads them: one [TabItem] per pager page, in
 * page order, each giving its tab's title.
 */
class TabItemSource(list: List<*>) {
    @Suppress("UNCHECKED_CAST")
    val items: List<TabItem> = list as List<TabItem>
}
