package components

/** The key a container files its components of one [type] under. */
class QualifiedKey<T> private constructor(@JvmField val type: Class<T>) {
    override fun equals(other: Any?): Boolean = other is QualifiedKey<*> && other.type == type

    override fun hashCode(): Int = type.hashCode()

    companion object {
        @JvmStatic
        fun <T> of(type: Class<T>): QualifiedKey<T> = QualifiedKey(type)
    }
}
