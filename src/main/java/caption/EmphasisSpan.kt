package caption

/** Emphasis marks of [shape] and [fill] set at [position] over the spanned text. */
class EmphasisSpan(@JvmField val shape: Int, @JvmField val fill: Int, @JvmField val position: Int) {
    companion object {
        const val KEY_SHAPE = "0"
        const val KEY_FILL = "1"
        const val KEY_POSITION = "2"
    }
}
