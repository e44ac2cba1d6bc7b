package app.bidi

/** Tells the text direction of the first [length] characters of a text: 0 right-to-left, 1 left-to-right, 2 unknown. */
interface BidiDirectionResolver {
    fun resolveDirection(str: CharSequence, length: Int): Int
}
