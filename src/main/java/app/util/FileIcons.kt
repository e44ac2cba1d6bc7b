package app.util

import com.tools.web.hi.browser.R

/**
 * The icon a download notification shows for a file: the download icon, as the other progress
 * notifications use for every file type.
 */
object FileIcons {
    @JvmStatic
    fun iconFor(extension: String): Int = R.mipmap.ic_download_large

    @JvmStatic
    fun iconResFor(extension: String): Int = iconFor(extension)
}
