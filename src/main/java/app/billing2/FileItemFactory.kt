package app.billing2

import app.filetype.ApkTypes
import app.filetype.ArchiveTypes
import app.filetype.AudioTypes
import app.filetype.DocumentTypes
import app.filetype.FileItem
import app.filetype.FileType
import app.filetype.ImageTypes
import app.filetype.OtherItem
import app.filetype.VideoTypes

/** Makes the empty file item of a file kind (name, path, size and extension are set after). */
object FileItemFactory {
    @JvmStatic
    fun build(type: FileType): FileItem = when (type) {
        FileType.IMG -> ImageTypes()
        FileType.VIDEO -> VideoTypes()
        FileType.AUDIO -> AudioTypes()
        FileType.APK -> ApkTypes()
        FileType.ZIP -> ArchiveTypes()
        FileType.DOC -> DocumentTypes()
        FileType.UNDEFINE -> OtherItem()
    }
}
