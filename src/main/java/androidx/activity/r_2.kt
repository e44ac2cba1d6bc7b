package androidx.activity

import images.ErrorListener

/**
 * A runnable the minifier put under this name, with the work chosen by kind: 17 tells an image
 * processing error listener (first) of the failure (second). Other kinds (OperationRunner's 24)
 * belong to their callers and are not written yet.
 */
class r_2(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            17 -> (first as ErrorListener).onError(second as Throwable)
            else -> throw IllegalArgumentException("r_2 kind $kind is not written")
        }
    }
}
