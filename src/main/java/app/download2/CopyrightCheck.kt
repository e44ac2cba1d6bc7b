package app.download2

import androidx.fragment.app.FragmentActivity
import app.ads.MmkvCache
import app.history.storage.MediaEntry
import app.webview.ProbeSource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkCopyright(path: String, name: String, activity: FragmentActivity, listener: MediaEntry) {
    // The path is kept in a Ref so the dialog's accept action gets the same holder.
    val downloadPathRef = Ref.ObjectRef<String?>()
    downloadPathRef.element = DownloadHelper.downloadAsync(path, name)

    // The flag defaults to true, so a missing key counts as not yet shown.
    if (!MmkvCache.getBoolean("FIRST_SHOW_COPYRIGHT", true)) {
        // Requires downloadAsync to have returned a non-null path, or this cast throws.
        val downloadPath = downloadPathRef.element as String

        DownloadHelper.startDownload(activity, downloadPath, path, listener, isPermissionGranted = true, source = ProbeSource.WEB)
        return
    }

    // Cleared before the dialog appears, so later calls take the direct path above.
    MmkvCache.put(false, "FIRST_SHOW_COPYRIGHT")

    withContext(Dispatchers.Main) {
        showCopyrightDialog(activity, downloadPathRef, path, listener)
    }
}
