package container

import components.QualifiedKey

/** Holds the components a factory builds from. */
interface DependencyContainer {
    /** Every registered component filed under [key]. */
    fun <T> getSet(key: QualifiedKey<T>): Set<T>
}
