package app.ui.handlers

/**
 * The kind a MultiCallback takes when it is built with its target alone (its one-argument
 * constructor): shared, 0 (the first role) unless a caller sets another.
 */
class KindProvider private constructor() {

    @JvmField
    var kind: Int = 0

    companion object {
        private val instance = KindProvider()

        @JvmStatic
        fun getInstance(): KindProvider = instance
    }
}
