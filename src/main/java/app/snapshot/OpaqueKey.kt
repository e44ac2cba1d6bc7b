/*
 * Wraps a string so that two keys are equal exactly when their strings are equal; the hash and the
 * text form both come from that string.
 */
package app.snapshot

/**
 * Key that is compared by its string value.
 */
class OpaqueKey(
    val key: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpaqueKey) return false
        return key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return "OpaqueKey(key=$key)"
    }
}
