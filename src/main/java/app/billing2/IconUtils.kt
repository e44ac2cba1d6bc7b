package app.billing2

import app.util.FileIcons

/** The icon a finished download's notification shows for a file extension (see FileIcons). */
object IconUtils {
    @JvmStatic
    fun getLabelAttrsMaterialIconResId(extension: String): Int = FileIcons.iconFor(extension)
}
