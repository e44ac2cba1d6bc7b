package constraints

/** A laid-out element: its measure behaviour per axis, size, ratio and baseline. */
open class Widget {
    /** Per axis (0 horizontal, 1 vertical): 0 fixed, 1 wrap content, 2 match parent, 3 match constraint. */
    @JvmField
    var dimensionBehaviors = IntArray(2)

    @JvmField
    var dimensionRatio = 0f

    /** Per axis: how a match-constraint size is resolved (4 = by ratio). */
    @JvmField
    var resolvedMatchDefaults = IntArray(2)

    @JvmField
    var hasBaseline = false

    @JvmField
    var baselineDistance = 0

    private var widthValue = 0
    private var heightValue = 0

    fun width(): Int = widthValue

    fun height(): Int = heightValue

    fun setWidth(width: Int) {
        widthValue = width
    }

    fun setHeight(height: Int) {
        heightValue = height
    }
}

/** Whether the container's dependency graph must be built again before the next solve. */
class DependencyGraph {
    @JvmField
    var needsRebuild = true
}

/** A widget holding children; [layout] lays them out for the current [pass]. */
abstract class WidgetContainer : Widget() {
    @JvmField
    val children = ArrayList<Widget>()

    @JvmField
    val dependencyGraph = DependencyGraph()

    @JvmField
    var minWidth = 0

    @JvmField
    var minHeight = 0

    @JvmField
    var pass = 0

    abstract fun layout()
}
