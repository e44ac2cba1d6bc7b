package app.media3

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.core2.MediaFile
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Gets a file ready for a rename the app may not do directly: the file becomes the screen's
 * pending item (videoItems), its MediaStore uri is looked up, and on Android R+ the system's write
 * request is shown (its result, request code 1001, does the rename with the pending name); before R
 * the rename runs at once.
 */
class ReadyCoroutine(
    private val files: ArrayList<MediaFile>,
    private val selected: MediaFile,
    private val activity: MediaFileAllActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        files.add(selected)
        val uris = ArrayList<Uri?>()
        for (file in files) uris.add(contentUriOf(file.path))
        withContext(Dispatchers.Main) {
            activity.videoItems.clear()
            activity.videoItems.addAll(files)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.requestWritePermission(ArrayList(uris.filterNotNull()))
            } else {
                val name = activity.pendingName ?: return@withContext
                activity.copyAndPlay(selected, name, false)
            }
        }
    }

    /** The MediaStore uri of the file at path, or null when the media store does not know it. */
    private fun contentUriOf(path: String): Uri? {
        val collection = MediaStore.Files.getContentUri("external")
        activity.contentResolver.query(
            collection, arrayOf(MediaStore.MediaColumns._ID),
            MediaStore.MediaColumns.DATA + "=?", arrayOf(path), null
        )?.use { cursor ->
            if (cursor.moveToFirst()) return ContentUris.withAppendedId(collection, cursor.getLong(0))
        }
        return null
    }
}
