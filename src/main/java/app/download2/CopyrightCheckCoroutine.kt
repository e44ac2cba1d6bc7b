package app.download2

import androidx.fragment.app.FragmentActivity
import app.history.storage.MediaEntry
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body of checkCopyright, as the download tips dialog launches it: [url] is the
 * page address, [name] the file name the user gave, [host] the dialog's activity and [entry] the
 * chosen resolution (the URL alone when none was listed).
 */
class CopyrightCheck(val url: String?, val name: String, val host: Any?, val entry: MediaEntry?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val path = url ?: return
        val activity = host as? FragmentActivity ?: return
        val listener = entry ?: MediaEntry().apply { mediaUrl = path }
        checkCopyright(path, name, activity, listener)
    }
}
