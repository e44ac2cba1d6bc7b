/*
 * Checks whether the chosen download name is already taken before going on. If no file named by
 * fileRef.element exists in the directory mapped from the name being edited, the stored download
 * records with that file name are fetched and passed on the main thread to CheckStorageCoroutine
 * together with fileName. Otherwise a toast reports that the file already exists.
 */
package app.download2

import app.history.storage.DownloadManager
import com.tools.web.hi.browser.R
import toast.ToastHelper
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.download.DownloadTipsVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

internal suspend fun checkExistingFileJob(
    tipsVm: DownloadTipsVM,
    fileName: String,
    fileRef: Ref.ObjectRef<String>
) {
    val editName = tipsVm.editingName.value
    val mimeType = DownloadManager.pathKeys[editName]
    val dirPath = if (mimeType == null) "" else DownloadHelper.getNavigationPath(mimeType) + "/"
    if (!File(dirPath, fileRef.element).exists()) {
        val existingDownloads = BrowserDB.getInstance()
            .getDownloadDao()
            .searchTasksByFileName(fileRef.element)
        val ref = Ref.ObjectRef<Any?>()
        ref.element = existingDownloads
        withContext(Dispatchers.Main) {
            CheckStorageCoroutine(tipsVm, fileName, null, ref).invokeSuspend(Unit)
        }
    } else {
        ToastHelper.showToast(R.string.already_exists)
    }
}
