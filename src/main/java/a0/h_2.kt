package a0

/**
 * The minifier's stand-in for a value that is read and then dropped (an unused cast or check in
 * the original code): reading it has no effect.
 */
object h_2 {
    @JvmStatic
    fun z(value: Any?) = Unit
}
