/*
 * Stand-in for camera-core's SettableImageProxyBundle as camera.ProcessingReader holds it: the
 * images collected for one capture.
 */
package images

class ImageBundle {
    /** The images collected so far. */
    @JvmField
    val images = ArrayList<Any?>()

    /** Drops the collected images, so the bundle can be filled again. */
    fun reset() {
        images.clear()
    }
}
