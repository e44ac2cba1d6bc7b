/*
 * Orders sizes by pixel area, multiplying in Long so that products of large widths and heights do
 * not overflow.
 */
package app.camera

import android.util.Size

internal class SizeAreaComparator : Comparator<Size?> {
    override fun compare(size1: Size?, size2: Size?): Int {
        size1 as Size
        size2 as Size
            return java.lang.Long.signum(size1.width.toLong() * size1.height - size2.width.toLong() * size2.height)

    }
}
