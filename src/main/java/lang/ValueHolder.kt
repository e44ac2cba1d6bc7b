package lang

/** Holds one value. */
interface ValueHolder {
    val value: Any?
}
