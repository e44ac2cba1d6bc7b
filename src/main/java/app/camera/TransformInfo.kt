package app.camera

import android.graphics.Rect
import android.util.Size

/** How a camera frame maps onto its surface: crop, rotation of the frame and the target's rotation (-1 unknown). */
class TransformInfo(@JvmField val cropRect: Rect, @JvmField val rotationDegrees: Int, @JvmField val targetRotation: Int) {
    override fun toString(): String = "TransformInfo{cropRect=$cropRect, rotationDegrees=$rotationDegrees, targetRotation=$targetRotation}"
}

/** Told when a surface's transform changes. */
fun interface TransformInfoListener {
    fun onTransformUpdated(h: TransformInfo)
}

/** A request for a surface of the given resolution. */
class SurfaceRequestInfo(@JvmField val resolution: Size)
