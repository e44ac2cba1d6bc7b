/*
 * Clears the browsing data the user selected, choosing an action by each item's position: history,
 * cookies, open tabs, the records of the news-category DAO for the user id, or WebView cache and
 * storage. Items run in list order, and unknown positions are skipped. Only WebView creation and
 * the final view-model call switch to the main thread; the other steps run on the caller's
 * dispatcher. Tab clearing deletes each discarded tab's saved-state files through deleteState and
 * keeps only the current tab.
 */
package app.home.tasks

import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage
import android.webkit.WebView
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.home.ClearCacheVM
import com.tools.web.hi.browser.ui.home.SelectItem
import app.billing2.SessionManager
import com.blankj.utilcode.util.FileUtils
import app.state.TabEntry
import app.state.TabManager
import util.BundleUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 清理缓存数据（协程）
 */
suspend fun clearCacheCoroutine(items: ArrayList<SelectItem>, viewModel: ClearCacheVM) {
    for (it in items) {
        when (it.position) {
            //清除cookies
            1 -> {
                // A CookieSyncManager instance is created before CookieManager is used; the null
                // arguments mean no completion callback, and flush writes the removals to storage.
                CookieSyncManager.createInstance(BaseApplication.application)
                CookieManager.getInstance().apply {
                    removeSessionCookies(null)
                    removeAllCookies(null)
                    flush()
                }
            }
            // Position 0 deletes the history rows that belong to the current user id.
            0 -> {
                val hisDao = BrowserDB.getInstance().historyDao()
                hisDao.deleteByUser(SessionManager.getUserId())
            }
            //清除标签
            2 -> {
                // In either mode both tab lists end up emptied, and only the tab at currentIndex
                // in the active list survives. Example: normal mode with three tabs and
                // currentIndex 1 means tabs 0 and 2 and every private tab lose their state files,
                // and tab 1 becomes the only entry.
                val isPrivate = TabManager.privateMode.value as Boolean
                var current = TabManager.privateTabs
                val tabs = TabManager.tabs
                var tab: TabEntry? = null
                if (isPrivate) {
                    current.forEachIndexed { index, tabEntry ->
                        if (index != TabManager.currentIndex) {
                            deleteState(tabEntry)
                        } else {
                            tab = tabEntry
                        }
                    }
                    tabs.forEach {
                        deleteState(it)
                    }
                    tabs.clear()
                } else {
                    tabs.forEachIndexed { index, tabEntry ->
                        if (index != TabManager.currentIndex) {
                            deleteState(tabEntry)
                        } else {
                            tab = tabEntry
                        }
                    }
                    current.forEach {
                        deleteState(it)
                    }
                    current.clear()
                    // From here current refers to the active mode's list, so the clear and re-add
                    // below act on that list.
                    current = tabs
                }
                // Reset to 0 because the kept tab becomes the only element, at index 0.
                TabManager.currentIndex = 0
                current.clear()
                val kept = tab
                if (kept != null) {
                    current.add(kept)
                    TabManager.updateTabCount()
                } else {
                    // When currentIndex matched no entry, a default tab is added so the active
                    // list is not left empty.
                    TabManager.addTabDefault(null, 6)
                }
            }
            3 -> {
                val fileInfoDao = BrowserDB.getInstance().getNewsCategoryDao()
                fileInfoDao.deleteById(SessionManager.getUserId())
            }
            //清除缓存  包括web中的缓存
            4 -> {
                // A WebView must be created on the main thread; clearCache(true) also removes
                // disk-cached files.
                withContext(Dispatchers.Main) {
                    WebView(BaseApplication.application).clearCache(true)
                }
                WebStorage.getInstance().deleteAllData()
            }
        }
    }
    // Runs once after all items are processed, including when the list is empty.
    withContext(Dispatchers.Main) {
        viewModel.removeCacheAndTabs()
    }
}

/**
 * Deletes the two saved-state files of one tab: for example, tabId 5 gives STATE.cache5 through
 * BundleUtils and filesDir/STATE.back5.
 */
private fun deleteState(tab: TabEntry) {
    BundleUtils.deleteFile(
        BaseApplication.application,
        "STATE.cache" + tab.tabId
    )
    FileUtils.delete(
        File(
            BaseApplication.application.filesDir,
            "STATE.back" + tab.tabId
        )
    )

}
