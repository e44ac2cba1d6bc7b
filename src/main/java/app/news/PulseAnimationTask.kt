package app.news

import android.animation.AnimatorSet
import image.ImageBindingAdapters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PulseAnimationTask(
    private val animator: AnimatorSet,
) {
    /**
     * Restarts [animator] in an 800 ms rhythm for as long as the coroutine runs,
     * each time [ImageBindingAdapters.shouldPulse] allows it for [scope].
     */
    suspend fun pulse(scope: CoroutineScope) {
        // Starts come at most every 1600 ms. The loop ends only when the coroutine is cancelled,
        // since delay throws then.
        while (true) {
            delay(800L)
            if (ImageBindingAdapters.shouldPulse(scope)) animator.start()
            delay(800L)
        }
    }
}
