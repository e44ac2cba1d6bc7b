package app.tasks2

import android.view.View
import app.processor.Processor
import app.processor.StartStopToken
import app.processor.WorkerWrapper
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Runs one of two unrelated jobs chosen by mode. Mode 0 stops a processor's work for a token, and
 * mode 1 drives a bottom sheet's settling. The untyped fields are cast for each mode, so a
 * constructor paired with the wrong mode fails with a ClassCastException.
 */
class StopWorkRunnable : Runnable {
    var mode: Int
    // Token in stop mode, bottom sheet behavior in settle mode.
    val subject: Any
    // Processor in stop mode, sheet view in settle mode.
    val target: Any
    var startId: Int
    // Stop mode: skip the ownership check; settle mode: cleared after each run.
    var forced: Boolean = false

    constructor(behavior: BottomSheetBehavior<*>, view: View, startId: Int) {
        this.mode = 1
        this.subject = behavior
        this.target = view
        this.startId = startId
    }

    /**
     * This is a forced stop. The foreground and ownership checks are skipped, and the wrapper is
     * removed no matter which token holds the work.
     */
    constructor(processor: Processor, token: StartStopToken) : this(processor, token, true, -512)

    constructor(processor: Processor, token: StartStopToken, forced: Boolean, startId: Int) {
        this.mode = 0
        this.target = processor
        this.subject = token
        this.forced = forced
        this.startId = startId
    }

    override fun run() {
        if (mode == 0) {
            val processor = target as Processor
            val token = subject as StartStopToken
            val currentStartId = startId
            val id = token.id.workSpecId
            // Without forcing, the work is only interrupted when it is not in the foreground and the token still owns it.
            var shouldInterrupt = true
            val workerWrapper: WorkerWrapper? = if (!forced) {
                synchronized(processor.lock) {
                    if (processor.foregroundWorks[id] != null) {
                        androidx.work.t_2.c()
                        shouldInterrupt = false
                        null
                    } else {
                        val tokens = processor.workIdToTokens[id]
                        // If there are no tokens, or this token no longer owns the work, nothing
                        // is removed or interrupted.
                        if (tokens != null && tokens.contains(token)) {
                            processor.removeWorkerWrapper(id)
                        } else {
                            shouldInterrupt = false
                            null
                        }
                    }
                }
            } else {
                synchronized(processor.lock) {
                    processor.removeWorkerWrapper(id)
                }
            }
            // The wrapper is removed while the lock is held, but the interrupt is sent only after
            // the lock is released.
            if (shouldInterrupt) {
                Processor.interrupt(workerWrapper, currentStartId)
            }
            androidx.work.t_2.c()
            androidx.work.t_2.d("StopWorkRunnable")
            val workSpecId = token.id.workSpecId
        } else {
            val behavior = subject as BottomSheetBehavior<*>
            val dragHelper = behavior.H
            // Keeps reposting itself while the sheet is still settling, then applies the target state.
            if (dragHelper != null && dragHelper.continueSettling()) {
                (target as View).postOnAnimation(this)
            } else {
                behavior.F(startId)
            }
            forced = false
        }
    }
}
