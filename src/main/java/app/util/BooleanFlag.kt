package app.util

/** A boolean shared between a caller and the callback it hands out. */
class BooleanFlag {
    @JvmField
    var value: Boolean = false
}
