/*
 * Gathers a caption's values in mutable properties and turns them into a CaptionCue. build does
 * not reset them, so later cues reuse earlier values.
 */
package caption

import android.graphics.Bitmap
import android.text.Layout

/** Collects a caption's values; unset ones stay CaptionCue.DIMEN_UNSET / TYPE_UNSET. */
class CaptionCueBuilder {
    var text: CharSequence? = null
    var textAlignment: Layout.Alignment? = null
    var multiRowAlignment: Layout.Alignment? = null
    var bitmap: Bitmap? = null
    var line = CaptionCue.DIMEN_UNSET
    var lineType = CaptionCue.TYPE_UNSET
    var lineAnchor = CaptionCue.TYPE_UNSET
    var position = CaptionCue.DIMEN_UNSET
    var positionAnchor = CaptionCue.TYPE_UNSET
    var textSizeType = CaptionCue.TYPE_UNSET
    var textSize = CaptionCue.DIMEN_UNSET
    var size = CaptionCue.DIMEN_UNSET
    var bitmapHeight = CaptionCue.DIMEN_UNSET
    var windowColorSet = false
    /**
     * Opaque black in ARGB: toInt keeps the bits, giving -16777216.
     */
    var windowColor = 0xFF000000.toInt()
    var verticalType = CaptionCue.TYPE_UNSET
    var shearDegrees = 0f

    /**
     * Arguments follow the CaptionCue constructor, not the property order: size and bitmapHeight
     * come before windowColorSet, while textSizeType and textSize come after windowColor.
     */
    fun build(): CaptionCue = CaptionCue(
        text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
        positionAnchor, size, bitmapHeight, windowColorSet, windowColor, textSizeType, textSize,
        verticalType, shearDegrees
    )
}
