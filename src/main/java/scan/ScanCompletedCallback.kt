package scan

import android.content.ContentUris
import android.media.MediaScannerConnection
import android.net.Uri
import app.core2.MediaFile
import kotlin.jvm.internal.Ref

/**
 * Called when the media scanner has indexed a file. Kind 1 (AppUtils.showFileShortcut): the scanned
 * file's MediaFile, held in ref, takes the media-store id from the uri the scan gave (left as it is
 * when the scan gave none).
 */
class ScanCompletedCallback(private val kind: Int, private val ref: Ref.ObjectRef<MediaFile>) :
    MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        when (kind) {
            1 -> {
                val file = ref.element ?: return
                if (uri != null) {
                    runCatching { ContentUris.parseId(uri) }.getOrNull()?.takeIf { it >= 0 }?.let { file.id = it }
                }
            }
        }
    }
}
