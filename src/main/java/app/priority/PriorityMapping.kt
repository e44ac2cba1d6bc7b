package app.priority

/** How urgently events are delivered. */
enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

/** The stored number of a delivery priority. */
object PriorityMapping {
    @JvmStatic
    fun toInt(priority: Priority): Int = when (priority) {
        Priority.DEFAULT -> 0
        Priority.VERY_LOW -> 1
        Priority.HIGHEST -> 2
    }
}
