package files

import java.io.File

/** A file's name split at its last dot. */
object FileNames {
    /** The extension after the name's last dot, "" when the name has none ("a.tar.gz" gives "gz"). */
    @JvmStatic
    fun extensionOf(file: File): String = file.name.substringAfterLast('.', "")

    /** The name without its extension ("a.tar.gz" gives "a.tar"). */
    @JvmStatic
    fun baseName(file: File): String = file.name.substringBeforeLast('.')
}
