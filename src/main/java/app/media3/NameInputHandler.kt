/*
 * Acts as the callback for an entered name, and kind decides how the four untyped slots are read:
 * 0 moves a download, 1 renames in MediaFileAllActivity, and anything else renames a PDF entry.
 * The secondary constructors fill the slots for kinds 1 and 2.
 */
package app.media3

import app.billing2.AppUtils
import app.core2.MediaFile
import app.core2.MediaItem
import app.dialog2.TextDialog
import app.events.ViewEventPredictor
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class NameInputHandler(
    val owner: Any?,
    val suffix: Any?,
    val item: Any?,
    val ref: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * For kind 1, suffix gets the name argument, which is used as the extension, and ref gets the
     * dialog holder, whose element is the current name.
     */
    constructor(name: String, dialog: Ref.ObjectRef<*>, context: MediaFileAllActivity, item: MediaFile) : this(context, name, item, dialog, 1)

    /**
     * For kind 2, owner gets the current name string, item gets the view model and ref gets the
     * entry.
     */
    constructor(ext: String, item: String, file: PdfFileListVM, entry: MediaFile) : this(item, ext, file, entry, 2)

    /**
     * Kinds 0 to 2 cast the argument to String and return Unit; any other kind returns null
     * without acting.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0, 1, 2 -> {
                onNameEntered(p as String)
                return Unit
            }
            else -> return null
        }
    }

    fun onNameEntered(s: String) {
        when (kind) {
            0 -> { // DownloadFileItemVM lambda
                val usePromoShort = owner as DownloadFileItemVM
                val nonce = suffix as String
                // The move runs in the view model's scope, with suffix passed on as nonce.
                usePromoShort.getScope().launch { DownloadMoveTask(s, nonce, item as MediaItem, ref as Ref.ObjectRef<String>, usePromoShort).run() }
            }
            1 -> { // MediaFileAllActivity rename
                val ext = suffix as String
                // For example, "song" with extension "mp3" gives "song.mp3", and an empty
                // extension leaves "song".
                val newName = if (ext.isEmpty()) s else "$s.$ext"
                if (newName != (ref as Ref.ObjectRef<*>).element) {
                    val activity = owner as MediaFileAllActivity
                    val selected = item as MediaFile
                    // When storage dirs are ready, the file is copied and played at once;
                    // otherwise the new name is parked in pendingName, a loading dialog is shown
                    // unless one is already showing, and ReadyCoroutine runs in the application
                    // scope.
                    if (ViewEventPredictor.ensureStorageDirs()) {
                        activity.copyAndPlay(selected, newName, true)
                    } else {
                        val filesToReady = ArrayList<MediaFile>()
                        activity.videoItems.clear()
                        activity.pendingName = newName
                        if (activity.loadingDialog == null || !activity.loadingDialog!!.isShowing) {
                            activity.loadingDialog = TextDialog(activity)
                            activity.loadingDialog!!.show()
                        }
                        AppUtils.applicationScope.launch { ReadyCoroutine(filesToReady, selected, activity)(this) }
                    }
                }
            }
            else -> { // PdfFileListVM lambda
                val vm = item as PdfFileListVM
                val path = ref as MediaFile
                val ext = suffix as String
                val fullName = if (ext.isEmpty()) s else "$s.$ext"
                // The rename happens only when the full name differs from the current name held in
                // owner.
                if (fullName != owner) {
                    vm.renameFile(path, fullName)
                }
            }
        }
    }
}
