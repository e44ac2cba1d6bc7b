package app.fileio

import java.io.File

/** File helpers: copies, deletes, sizes and extensions. */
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

    /** Deletes the file or folder (with all it holds); true when it is gone afterwards. */
    @JvmStatic
    fun delete(file: File?): Boolean = file == null || !file.exists() || file.deleteRecursively()

    @JvmStatic
    fun delete(path: String?): Boolean = path.isNullOrEmpty() || delete(File(path))

    @JvmStatic
    fun deleteFile(file: File?): Boolean = delete(file)

    @JvmStatic
    fun deleteFile(path: String?): Boolean = delete(path)

    @JvmStatic
    fun deleteDir(dir: File?): Boolean = delete(dir)

    /** The file at [path], or null for an empty path. */
    @JvmStatic
    fun getFileByPath(path: String?): File? = if (path.isNullOrEmpty()) null else File(path)

    /** The extension of a file name in lower case, without the dot ("" when it has none). */
    @JvmStatic
    fun getFileExtension(fileName: String?): String {
        if (fileName.isNullOrEmpty()) return ""
        val name = fileName.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot < 0 || dot == name.length - 1) "" else name.substring(dot + 1).lowercase(java.util.Locale.ROOT)
    }

    /** Bytes a file or a folder (with all it holds) takes. */
    @JvmStatic
    fun getSize(file: File?): Long =
        if (file == null || !file.exists()) 0L
        else if (file.isFile) file.length()
        else file.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    @JvmStatic
    fun getSize(path: String?): Long = getSize(getFileByPath(path))

    /** Bytes the folder at [path] takes. */
    @JvmStatic
    fun getDirLength(path: String?): Long = getSize(path)
}
