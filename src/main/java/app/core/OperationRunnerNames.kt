package app.core

import app.billing2.AppUtils
import app.core2.MediaFile
import app.dialog2.TextDialog
import app.media3.FileInfoFragment
import app.media3.deleteFiles
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import kotlinx.coroutines.launch

// The names OperationRunner's all-media file menu (kind 1) uses for the file info dialog's settings
// and for the delete confirmation.

/** The file's path (FileInfoFragment.filePath). */
internal var FileInfoFragment.path: String
    get() = filePath
    set(value) {
        filePath = value
    }

/** The file's content uri, if any (FileInfoFragment.title); the dialog reads the file by its path. */
internal var FileInfoFragment.uri: String?
    get() = title
    set(value) {
        title = value
    }

/** The name shown for the file (FileInfoFragment.displayPath). */
internal var FileInfoFragment.fileName: String
    get() = displayPath
    set(value) {
        displayPath = value
    }

/** The modified time to show; 0 means the file's own (FileInfoFragment.modifiedTime). */
internal var FileInfoFragment.dateModified: Long
    get() = modifiedTime
    set(value) {
        modifiedTime = value
    }

/** Whether the path row is left out (FileInfoFragment.hidePath). */
internal var FileInfoFragment.isFolder: Boolean
    get() = hidePath
    set(value) {
        hidePath = value
    }

/**
 * The confirm action of the all-media screen's delete dialog (files deleted directly, without the
 * system's delete request): the loading dialog is shown and the files are deleted from disk and
 * database on the application scope; the list drops them and the dialog closes when that is done.
 */
internal class MediaFilesDeleteAction(
    private val activity: MediaFileAllActivity,
    private val files: ArrayList<MediaFile>
) : () -> Unit {

    override fun invoke() {
        // An already showing dialog is reused so repeated taps do not stack loading dialogs.
        val currentDialog = activity.loadingDialog
        if (currentDialog == null || !currentDialog.isShowing) {
            val newDialog = TextDialog(activity)
            newDialog.show()
            activity.loadingDialog = newDialog
        }
        AppUtils.applicationScope.launch {
            activity.deleteFiles(files, ArrayList())
        }
    }
}
