package app.billing2

import app.filetype.ApkTypes
import app.filetype.ArchiveTypes
import app.filetype.AudioTypes
import app.filetype.DocumentTypes
import app.filetype.ImageTypes
import app.filetype.VideoTypes
import com.tools.web.hi.browser.R

/**
 * The icon of a file by its extension (lower case, no dot): the file manager's category icon of the
 * group that holds the extension (images, videos, audio, documents, apps, archives, the file screen's
 * categories 0 to 5), the "other" icon for any other extension. Download rows and notifications show it
 * where a file has no cover of its own. An instance only carries the kind and flags its creator gives
 * (MeActivity keeps one as its default configuration).
 */
class DefaultsHelper(@JvmField val kind: Int, @JvmField val flags: Int) {
    companion object {
        @JvmStatic
        fun fileTypeOf(extension: String?): Int {
            val ext = extension?.lowercase()?.removePrefix(".") ?: return R.drawable.ic_url_type_other
            return when {
                ImageTypes.iconRes.extensions().contains(ext) -> R.drawable.ic_file_category_0
                VideoTypes.iconRes.extensions().contains(ext) -> R.drawable.ic_file_category_1
                AudioTypes.iconRes.extensions().contains(ext) -> R.drawable.ic_file_category_2
                DocumentTypes.iconRes.extensions().contains(ext) -> R.drawable.ic_file_category_3
                ApkTypes.iconRes.extensions().contains(ext) -> R.drawable.ic_file_category_4
                ArchiveTypes.iconRes.extensions().contains(ext) -> R.drawable.ic_file_category_5
                else -> R.drawable.ic_url_type_other
            }
        }

        @JvmStatic
        fun iconFor(extension: String?): Int = fileTypeOf(extension)

        @JvmStatic
        fun iconForExtension(extension: String?): Int = fileTypeOf(extension)
    }
}
