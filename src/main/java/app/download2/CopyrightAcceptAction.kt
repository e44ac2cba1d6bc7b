package app.download2

import androidx.fragment.app.FragmentActivity
import app.history.storage.MediaEntry
import app.webview.ProbeSource
import kotlin.jvm.internal.Ref

/**
 * The accept action of the copyright disclaimer (showCopyrightDialog): the download checkCopyright
 * held back for the first disclaimer starts, under the file name it chose ([fileNameRef]), the same
 * way as when the disclaimer was already seen.
 */
class CopyrightAcceptAction(
    private val activity: FragmentActivity,
    private val fileNameRef: Ref.ObjectRef<String?>,
    private val path: String,
    private val listener: MediaEntry
) : () -> Any? {

    override fun invoke(): Any? {
        val downloadPath = fileNameRef.element as String
        DownloadHelper.startDownload(activity, downloadPath, path, listener, isPermissionGranted = true, source = ProbeSource.WEB)
        return Unit
    }
}
