/*
 * Mutable visible range shared with the scroll listener, which writes it.
 */
package app.news

class VisibleRangeState(callback: NewsRecyclerBinder) {
    var firstVisible: Int = 0
    var lastVisible: Int = 0
    val callback: ScrollCallback = callback
}
