package timing

/** An item with a start and an end time in microseconds (Long.MIN_VALUE + 1 when unset). */
interface TimedItem {
    val startTimeUs: Long
    val endTimeUs: Long
}
