/*
 * Observer for the today-history screen, where mode picks the reaction: 0 submits a list to the
 * history adapter, 1 hands the negated flag to the state holder inside a Counter, and any other
 * mode goes back. Null values in modes 0 and 1 are ignored.
 */
package app.news

import android.view.View
import app.lifecycle2.Counter

class LiveDataObserver(
    private val owner: TodayHistoryActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>? ?: return
                owner.historyAdapter.value.submitList(list)
            }
            1 -> {
                val flag = value as Boolean? ?: return
                owner.adapterProvider.value.stateHolder?.update(Counter(!flag))
            }
            else -> {
                value as View
                owner.onBackPressed()
            }
        }
    }
}
