/*
 * Rebuilds the visible history list from the view model's loaded entries. It keeps the entries
 * whose title contains the keyword and inserts a day header whenever the calendar day changes
 * between consecutive kept entries. The result goes to SelectItemsCoroutine on the main thread.
 */
package app.browser.listeners

import app.core2.Story
import com.tools.web.hi.browser.ui.history.HistoryContentVM
import com.tools.web.hi.browser.ui.history.HistoryTimeVM
import com.tools.web.hi.browser.ui.history.HistoryVM
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xl.CoroutineLauncher

class GroupHistoryByDayCoroutine(val vm: HistoryVM, val keyword: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val source = vm.items
        val cal = Calendar.getInstance()
        var lastDay = 0L
        val filtered = ArrayList<Any>()
        val targetOuter = vm
        for (item in source) {
            val entry = item as Story
            // The title is the name, or the url when the name is null or empty.
            val title = entry.name.isNullOrEmpty().let {
                if (it) entry.url else entry.name
            }
            // An empty keyword keeps every entry; otherwise matching is case-sensitive.
            if (keyword == "" || title.contains(keyword, false)) {
                // One Calendar is reused and each entry's time is cut to local midnight, so
                // entries at 14:30 and 09:10 on the same day both give that day's midnight value
                // and share one header.
                cal.timeInMillis = entry.createTime
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                val last = lastDay
                // A new day header starts when the entry's day is not the last header's day
                if (last == 0L || last != cal.timeInMillis) {
                    val ts = cal.timeInMillis
                    lastDay = ts
                    filtered.add(HistoryTimeVM(targetOuter, CoroutineLauncher.formatDay(ts)))
                }
                filtered.add(HistoryContentVM(targetOuter, entry))
            }
        }
        withContext(Dispatchers.Main, SelectItemsCoroutine(targetOuter, filtered, null) as suspend CoroutineScope.() -> Unit)
    }
}
