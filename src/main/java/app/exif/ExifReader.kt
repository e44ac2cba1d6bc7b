package app.exif

import androidx.exifinterface.media.ExifInterface
import java.io.File

/** Reads the EXIF tags of a picture file. */
class ExifReader(file: File) {
    private val exif = ExifInterface(file.absolutePath)

    /** The int value of [tag], or [default] when the picture has none. */
    fun getInt(default: Int, tag: String): Int = exif.getAttributeInt(tag, default)
}
