/*
 * Loads preview data for a FileInfoFragment, choosing the source by file extension. For m3u8 files
 * it looks up the stored header record for the directory and downloads its thumbnail URL through
 * Glide. For other files it reads the duration and a frame with MediaMetadataRetriever. The
 * results go to an updater run on the main thread, and the bitmap is released after that updater
 * returns. Glide's get and the retriever calls block the calling thread.
 */
package app.media3

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.bumptech.glide.Glide
import com.tools.web.hi.browser.db.BrowserDB
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.io.File
import java.util.Locale

class VideoThumbnailLoader(private val fileHolder: Ref.ObjectRef<File>, private val fragment: FileInfoFragment, private val file: File) {

    suspend fun load() {
        // The extension comes from fileHolder's file and is lowercased, so "M3U8" also matches.
        val ext = fileHolder.element.extension.lowercase(Locale.ROOT)
        if (ext == "m3u8") {
            val dir1 = fragment.title
            // When fragment.title is set it is used as a path, and its parent directory becomes
            // the lookup key.
            val f = if (dir1 != null) File(dir1) else file
            val header1 = BrowserDB.database.headerHistoryDao.findByDir(f.parent)
            if (header1?.thumbnailUrl != null) {
                val thumbRef = Ref.ObjectRef<Bitmap>()
                val target = Glide.with(fragment.requireActivity()).asBitmap().load(header1.thumbnailUrl!!).submit()
                // Waits for the download; a failure here is not caught in this branch and reaches
                // the caller.
                thumbRef.element = target.get()
                withContext(Dispatchers.Main) {
                    VideoThumbnailUpdater(header1, fragment, thumbRef).invoke()
                }
                // withContext waits for the updater to finish, so the bitmap is released only
                // after it has been used.
                Glide.with(fragment.requireActivity()).clear(target)
            }
            return
        } else {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(fragment.context, Uri.fromFile(file))
                val duration = Ref.ObjectRef<String?>()
                duration.element = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                val thumbRef = Ref.ObjectRef<Bitmap?>()
                // Can be null, and the initializer then receives null.
                thumbRef.element = retriever.frameAtTime
                withContext(Dispatchers.Main) {
                    FileDetailInitializer(duration, fragment, thumbRef).invoke()
                }
                // Recycled only after the main-thread initializer has returned.
                thumbRef.element?.recycle()
            } catch (e: Throwable) {
                // Cancellation is rethrown; any other error is printed and the preview stays
                // unset.
                if (e is CancellationException) throw e
                e.printStackTrace()
            } finally {
                // A failure in release is ignored, so it cannot replace the outcome above.
                try { retriever.release() } catch (e: Throwable) { }
            }
            return
        }
    }
}
