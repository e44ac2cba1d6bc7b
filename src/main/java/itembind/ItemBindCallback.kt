package itembind

/** Picks a row's layout by its class and the binding variable the row is set to. */
class ItemBindCallback(private val layouts: Map<Class<*>, Int>, val variableId: Int) {
    /** The layout of [item], or 0 when no layout is known for its class. */
    fun layoutOf(item: Any?): Int {
        if (item == null) return 0
        layouts[item.javaClass]?.let { return it }
        return layouts.entries.firstOrNull { it.key.isInstance(item) }?.value ?: 0
    }
}
