package app.text.util

/**
 * A dense float tensor for AppUtils' small model math: shape holds the size of each axis, data the
 * values in row-major order, count how many of them are in use (the product of the shape).
 */
class Tensor(@JvmField var shape: IntArray) {
    @JvmField
    var count: Int = capacityOf(shape)

    @JvmField
    var data: FloatArray = FloatArray(count)

    companion object {
        /** The number of values a tensor of this shape holds: the product of its sizes (1 for no axes). */
        @JvmStatic
        fun capacityOf(shape: IntArray): Int {
            var size = 1
            for (dim in shape) size *= dim
            return size
        }
    }
}
