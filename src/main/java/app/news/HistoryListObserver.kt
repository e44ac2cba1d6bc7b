package app.news

/** A list state handed to the today-in-history screen (a replacement list of rows) fills its list. */
class HistoryListObserver(private val fragment: HistoryFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value is List<*>) (fragment.historyAdapter as NewsHolderAdapter).submitList(value)
    }
}
