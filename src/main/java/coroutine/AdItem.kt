package coroutine

/** A counter shared with a coroutine body: the download list's index of its first download row. */
class AdItem {
    @JvmField
    var value: Int = 0
}
