package app.fileio

import java.io.File

/** File copies. */
object FileUtils {
    /** Copies [source] to [target], replacing it. */
    fun copyFile(source: File, target: File) {
        target.parentFile?.mkdirs()
        source.copyTo(target, overwrite = true)
    }

    /** Copies the folder [source] and all it holds to [target]. */
    fun copyDirectory(source: File, target: File) {
        source.copyRecursively(target, overwrite = true)
    }
}
