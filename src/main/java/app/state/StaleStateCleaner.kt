/*
 * Deletes files in the app files dir named STATE.cache<id> whose id matches no tab in the normal
 * list TabManager.tabs.
 */
package app.state

import com.tools.web.hi.browser.app.BaseApplication

object StaleStateCleaner {
    fun clean() {
        val app = BaseApplication.getInstance()
        val filesDir = app.getFilesDir()
        if (filesDir.exists()) {
            val files = filesDir.listFiles()
            val stateFiles = files?.filter { it.name.startsWith("STATE.cache") }

            try {
                val tabs = ArrayList(TabManager.tabs)
                // With no normal tabs nothing is deleted; a name whose suffix is not an integer
                // throws, the catch swallows it, and the remaining files go unchecked.
                if (tabs.isEmpty()) return

                val activeTabIds = tabs.mapTo(HashSet()) { it.tabId }

                stateFiles?.forEach { file ->
                    val tabId = file.name.replace("STATE.cache", "").toInt()
                    if (file.exists()) {
                        if (!activeTabIds.contains(tabId)) {
                            file.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                e.message
            }
        }
    }
}
