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
