/*
 * Refreshes only the file tab's counts through loadCountsSuspend and leaves the list as it is.
 */
package app.download.coroutine

import com.tools.web.hi.browser.ui.home.tabs.vm.FileTabVM

class FileTabRefresher(private val vm: FileTabVM) {

    suspend fun refresh() {
        vm.loadCountsSuspend()
    }
}
