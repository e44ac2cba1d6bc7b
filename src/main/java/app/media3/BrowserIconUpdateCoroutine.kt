/*
 * Shows or hides the browser button depending on whether the held media item has a path, then
 * loads an icon into ivIcon with Glide. The folder's icon URL is preferred, with the IconManager
 * entry for the item's path as the fallback.
 */
package app.media3

import android.view.View
import app.billing2.IconManager
import app.core2.MediaItem
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import kotlin.jvm.internal.Ref

suspend fun BrowseVideoActivity.updateBrowserIcon(media: Ref.ObjectRef<MediaItem?>) {
    // Skips all view work once the activity is destroyed.
    if (isActivityDestroyed()) {
        return
    }

    binding.ivBrowser.visibility =
        if (media.element?.path.isNullOrEmpty()) View.GONE else View.VISIBLE

    val item = media.element
    if (item != null) {
        if (!item.folderFiles?.iconUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(item.folderFiles?.iconUrl)
                .into(binding.ivIcon)
        } else {
            val path = item.path
            if (path != null && IconManager.urlToIconUri[path] != null) {
                Glide.with(this)
                    .load(IconManager.urlToIconUri[item.path])
                    .into(binding.ivIcon)
            }
        }
    }
}
