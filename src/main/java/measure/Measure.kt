package measure

/** One measure request and its answer, reused between children. */
class Measure {
    @JvmField var horizontalBehavior = 0
    @JvmField var verticalBehavior = 0
    @JvmField var horizontalDimension = 0
    @JvmField var verticalDimension = 0
    @JvmField var measuredWidth = 0
    @JvmField var measuredHeight = 0
    @JvmField var measuredHasBaseline = false
    @JvmField var measuredBaseline = 0
    @JvmField var needsSolverPass = false
    @JvmField var strategy = 0
}
