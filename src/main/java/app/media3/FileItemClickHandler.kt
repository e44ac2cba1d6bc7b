/*
 * Click handler for a row in a media file list; the constructor that built it fixes what it does.
 * Mode 0 shows a four-entry popup menu for the row's file, and mode 1 opens the file with its
 * folder and playlist flag. Both read the MediaFile at the holder's current layout position from
 * the adapter.
 */
package app.media3

import android.os.Bundle
import android.view.View
import app.core.OperationRunner
import app.core2.MediaFile
import app.mime.FileOpenHelper
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import menu.PopupMenuItem
import menu.MenuPopupWindow
import java.io.File

/**
 * Implementing (View) -> Unit lets the handler be passed wherever a click lambda is expected;
 * invoke just forwards to onClick.
 */
class FileItemClickHandler : (View) -> Unit {
    private val mode: Int

    private val activity: MediaFileAllActivity
    private val adapter: MediaFileAdapter
    private val holder: FileItemViewHolder

    /**
     * The two constructors differ only in parameter order, and the one called decides the mode.
     */
    constructor(activity: MediaFileAllActivity, adapter: MediaFileAdapter, holder: FileItemViewHolder) {
        this.mode = 0
        this.activity = activity
        this.adapter = adapter
        this.holder = holder
    }

    constructor(adapter: MediaFileAdapter, holder: FileItemViewHolder, activity: MediaFileAllActivity) {
        this.mode = 1
        this.adapter = adapter
        this.holder = holder
        this.activity = activity
    }

    override fun invoke(p1: View) {
        onClick(p1)
    }

    fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The row must hold a MediaFile, otherwise the cast throws.
                val file = adapter.items[holder.layoutPosition] as MediaFile
                val options = arrayListOf(
                    PopupMenuItem(2131232246, null, activity.getString(2131821175)),
                    PopupMenuItem(2131232206, null, activity.getString(2131820928)),
                    PopupMenuItem(2131232216, null, activity.getString(2131821416)),
                    PopupMenuItem(2131232166, null, activity.getString(2131821116))
                )

                // The same options list goes to OperationRunner together with the file. The popup
                // is stored in activity.playlistAdapter and shown near the clicked view.
                MenuPopupWindow(
                    activity,
                    options,
                    OperationRunner(1, options, activity, file),
                    false
                ).apply { activity.playlistAdapter = this }.also { it.showNearAnchor(view) }
            }
            else -> {
                val file = adapter.items[holder.layoutPosition] as MediaFile
                val javaFile = File(file.path)
                val bundle = Bundle()
                // autoRefresh goes under KEY_PLAYLIST. The parent folder path goes under
                // KEY_FOLDER and is null when the path has no parent.
                bundle.putBoolean("KEY_PLAYLIST", activity.autoRefresh)
                bundle.putString("KEY_FOLDER", javaFile.parentFile?.absolutePath)
                FileOpenHelper.openFile(activity, file.path, bundle)
            }
        }
    }
}
