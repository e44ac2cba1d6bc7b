/*
 * Stand-in for camera-core's ProcessingImageReader (camera-core 1.0-1.2; the served 1.5.3 no
 * longer has it), which the minifier merged into ads.adapter.AdCallbackAdapter's image-bundle
 * callback: a reader that collects images into a bundle and hands each complete bundle to its
 * processor. Only the state that callback reads and writes.
 */
package camera

import images.ErrorListener
import images.ImageBundle
import java.util.concurrent.Executor

class ProcessingReader(
    /** Turns a complete bundle into the output image. */
    @JvmField val processor: BundleProcessor,
    /** The bundle being filled (reset after a failed processing). */
    @JvmField var pendingBundle: ImageBundle
) {
    /** Guards every field below. */
    @JvmField
    val lock = Any()

    /** Set once the reader was closed; a closed reader processes nothing more. */
    @JvmField
    var closed = false

    /** True while the processor runs. */
    @JvmField
    var processing = false

    /** Told of a failed processing, on [errorExecutor]. */
    @JvmField
    var errorListener: ErrorListener? = null

    @JvmField
    var errorExecutor: Executor? = null

    /** Run once processing ended after the reader was closed meanwhile. */
    @JvmField
    var onClosed: Runnable? = null

    /** After a processing run: when the reader was closed meanwhile, its close callback runs now. */
    fun finishProcessing() {
        val callback = synchronized(lock) {
            if (closed && !processing) onClosed.also { onClosed = null } else null
        }
        callback?.run()
    }

    /** Processes a complete bundle. */
    fun interface BundleProcessor {
        fun process(bundle: ImageBundle)
    }
}
