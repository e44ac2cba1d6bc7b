/*
 * Stand-in for camera-core's ProcessingImageReader error callback: told when processing a bundle
 * failed.
 */
package images

fun interface ErrorListener {
    fun onError(error: Throwable)
}
