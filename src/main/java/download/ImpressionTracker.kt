package download

/** Tells its [listener] when it is ready (TaskRunnable kind 1). */
interface ImpressionTracker {
    val listener: Listener

    fun interface Listener {
        fun onReady(tracker: ImpressionTracker)
    }
}
