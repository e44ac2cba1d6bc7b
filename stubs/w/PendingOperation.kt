/*
 * Stand-in for camera-camera2's pending-operation counter as the future callbacks merged into
 * app.reward.RewardAdHandler use it: a running operation that is finished once its future ends.
 */
package w

class PendingOperation(private val onFinish: Runnable?) {
    @Volatile
    var finished = false
        private set

    /** Marks the operation done; the first call runs onFinish. */
    fun finish() {
        if (finished) return
        finished = true
        onFinish?.run()
    }
}
