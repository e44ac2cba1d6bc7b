package app.rating

import android.os.Environment
import java.io.File
import app.text.util.AppUtils

suspend fun checkDownload() {
    // The path is relative to the Downloads directory name, joined with the platform separator.
    AppUtils.showFileShortcut(
        "${Environment.DIRECTORY_DOWNLOADS}${File.separator}123.jpg",
        true
    )
}

/** The download-folder check as StartupStep's step 19 starts it (new CheckDownloadCoroutine(null)); the continuation comes with each run. */
class CheckDownloadCoroutine() : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(completion: kotlin.coroutines.Continuation<*>?) : this()

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = checkDownload()
}
