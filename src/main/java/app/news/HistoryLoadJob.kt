/*
 * Loads the next page of history rows into ToadyHistoryVM. The stored selectedDate serves as the
 * request token, and the reply's token replaces it. New rows are appended to stateData, with
 * updateState(true) and updateState(false) around the request.
 */
package app.news

import api.model.HttpSupport
import api.model.MediaSearchResult
import api.model.TokenRequestBase
import com.tools.web.hi.browser.ui.news.ToadyHistoryVM
import app.news.EntityItem as HistoryItem

internal class HistoryLoadJob(
    private val vm: ToadyHistoryVM
) {
    suspend fun run() {
        // An empty stored token stops loading; it is what a reply with an empty token leaves
        // behind.
        if (vm.selectedDate == "") {
            return
        }
        if (vm.isLoadBlocked()) {
            return
        }
        vm.updateState(true)
        val date = vm.selectedDate
        if (date == null) {
            vm.initialLoading.value = true
        }
        try {
            val result = HttpSupport.getClient().searchMedia(TokenRequestBase(date.orEmpty()))
                .data as MediaSearchResult?
            val token = result?.token
            token?.let {
                vm.selectedDate = it
            }
            vm.refreshData.value = token?.isNotEmpty() == true
            val objects = result?.objects
            if (!objects.isNullOrEmpty()) {
                val newData = ArrayList<Any>()
                objects.forEach {
                    vm.selectedIndex++
                    newData.add(HistoryItem(it))
                    // selectedIndex keeps counting across pages, so an ad row follows each second
                    // item. Starting from 0, three items reach 1, 2 and 3 with one ad after the
                    // second; the next page's first item reaches 4 and gets one.
                    if (vm.selectedIndex % 2 == 0) {
                        newData.add(HistoryNativeItem())
                    }
                }

                // A new list is built instead of mutating the old one, so observers get a fresh
                // value with the old rows first.
                vm.stateData.value = buildList<Any> {
                    vm.stateData.value?.takeIf { it.isNotEmpty() }?.let { addAll(it) }
                    addAll(newData)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if (date == null) {
            vm.initialLoading.value = false
        }
        vm.updateState(false)
    }
}
