package app.news

import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState

/**
 * The today-in-history list screen's callbacks: [kind] 0 takes the loaded rows (stateData) into
 * the list, 1 sets the list's end row by whether more pages follow (refreshData), 2 is the back button.
 */
class HistoryCallback(private val fragment: HistoryFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (fragment.historyAdapter as NewsHolderAdapter).submitList(value as? List<*>)
            1 -> (fragment.adapterProvider as QuickAdapterHelper).trailingLoadState = LoadState.NotLoading(value != true)
            else -> fragment.onBackPressed()
        }
    }
}
