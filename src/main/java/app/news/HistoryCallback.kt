package app.news

/**
 * The today-in-history list screen's callbacks: [kind] 0 takes the loaded rows (stateData) into
 * the list, 1 records whether more pages follow (refreshData), 2 is the back button.
 */
class HistoryCallback(private val fragment: HistoryFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.historyAdapter.submitList(value as? List<*>)
            1 -> fragment.hasMore = value == true
            else -> fragment.onBackPressed()
        }
    }
}
