package app.util

import java.util.Locale

/** File name helpers of the downloader, its notifications and the PDF list's rename. */
object FileNameUtils {
    /** The extension of [fileName] in lower case, without the dot ("" when it has none). */
    @JvmStatic
    fun getExtension(fileName: String): String {
        val dot = fileName.lastIndexOf('.')
        if (dot < 0 || dot == fileName.length - 1) return ""
        return fileName.substring(dot + 1).lowercase(Locale.ROOT)
    }
}
