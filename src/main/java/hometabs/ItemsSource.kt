package hometabs

import com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM

/**
 * The home news pager's next-page source (its list's load-more callback): loads the page after the
 * last one, by the token the last response left in the pager (an empty token: the last page is in, the list ends, and
 * its load state, which the list set to loading before this call, becomes 3, as NewsLoader sets on an empty page). kind
 * is the pager's callback kind (1, the only one it builds).
 */
class ItemsSource(private val pager: HeadPagerItemVM, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (pager.token.isNotEmpty()) pager.loadPage(pager.token) else pager.itemCount.setValue(3)
    }
}
