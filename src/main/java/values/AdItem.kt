package values

import sources.ColorSource

/** Reads one float value of an animation file (a number, or an array's first entry), scaled by [scale]. */
interface AdItem {
    fun parseColor(source: ColorSource?, scale: Float): Float
}
