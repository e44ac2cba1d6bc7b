/*
 * Fills the duration and dimension rows of a FileInfoFragment from a download's info and a
 * thumbnail bitmap held in a shared reference, hiding each row when its value is null.
 */
package app.media3

import android.graphics.Bitmap
import android.view.View
import app.core2.DownloadFileInfo
import xl.CoroutineLauncher
import kotlin.jvm.internal.Ref

class VideoInfoCoroutine(
    val item: DownloadFileInfo,
    val holderRef: FileInfoFragment,
    val thumbnailState: Ref.ObjectRef<Bitmap?>
) {
    fun run() {
        if (item.duration == null) {
            holderRef.binding.row2.visibility = View.GONE
        } else {
            holderRef.binding.label1.text = CoroutineLauncher.formatDuration(item.duration!!)
        }
        // The bitmap is read from the reference when run executes; a 1920 by 1080 thumbnail shows
        // "1920x1080".
        if (thumbnailState.element == null) {
            holderRef.binding.row3.visibility = View.GONE
        } else {
            holderRef.binding.row3.visibility = View.VISIBLE
            val dimensionText =
                "${(thumbnailState.element as Bitmap).width}" + "x" + "${(thumbnailState.element as Bitmap).height}"
            holderRef.binding.label4.text = dimensionText
        }
    }
}
