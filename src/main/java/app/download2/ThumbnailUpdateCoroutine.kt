/*
 * Fetches a cover bitmap for label and the referenced URL and saves it through
 * IconManager.saveSiteIcon, passing label again as the second argument.
 */
package app.download2

import app.billing2.IconManager
import app.history.storage.MediaEntry
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ThumbnailUpdateCoroutine(
    private val label: String,
    private val url: Ref.ObjectRef<Any?>,
    private val mediaEntry: MediaEntry
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val helper = HlsDownloader.helper
        val bitmap = helper.getCoverBitmap(label, url.element as String)
        // The returned value replaces mediaEntry.thumbnailUrl, and a null bitmap leaves it as it
        // was.
        if (bitmap != null) {
            mediaEntry.thumbnailUrl = IconManager.saveSiteIcon(
                bitmap,
                label
            ) as String?
        }
    }
}
