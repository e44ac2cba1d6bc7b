/*
 * Fetches a cover bitmap for label and the referenced URL from HlsDownloader.helper, saves it with
 * IconManager.saveSiteIcon using extension, and stores the returned value in
 * mediaEntry.thumbnailUrl.
 */
package app.download2

import app.billing2.IconManager
import app.history.storage.MediaEntry
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ThumbnailSaveCoroutine(
    private val label: String,
    private val url: Ref.ObjectRef<Any?>,
    private val mediaEntry: MediaEntry,
    private val extension: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val helper = HlsDownloader.helper
        val bitmap = helper.getCoverBitmap(label, url.element as String)
        // A null bitmap leaves thumbnailUrl unchanged.
        if (bitmap != null) {
            mediaEntry.thumbnailUrl = IconManager.saveSiteIcon(
                bitmap,
                extension
            ) as String?
        }
    }
}
