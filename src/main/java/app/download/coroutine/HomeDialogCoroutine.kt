/*
 * Dismisses whatever HomeVM.repositoryOf returns for this model, then shows a PayDialog with
 * source 0, but only when the cache key exists and the host is a FragmentActivity.
 */
package app.download.coroutine

import app.ads.MmkvCache
import app.dialog2.PayDialog
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM

suspend fun HomeDialogCoroutine(vm: HomeVM) {
    HomeVM.repositoryOf(vm)?.dismiss()
    if (MmkvCache.containsKey("eretyjdgrfhtc")) {
        val host = vm.baseActivity
        if (host is androidx.fragment.app.FragmentActivity) {
            PayDialog().apply {
                source = 0
            }.showSafely(host.supportFragmentManager)
        }
    }
}
