/*
 * Posts a footer notice for the adapter's current last position: a change for mode 0, otherwise an
 * insert.
 */
package app.paging

class FooterNotifier(
    private val adapter: LoadMoreAdapter,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> adapter.notifyItemChanged(adapter.itemCount - 1)
            else -> adapter.notifyItemInserted(adapter.itemCount - 1)
        }
    }

}
