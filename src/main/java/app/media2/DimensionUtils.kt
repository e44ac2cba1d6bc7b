package app.media2

import android.content.res.Resources
import android.util.DisplayMetrics
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.roundToInt

/** Display metrics and dp conversion, and zipping a folder (for the feedback upload). */
object DimensionUtils {

    @JvmStatic
    fun displayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = displayMetrics()

    /** dp to whole pixels, rounded. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * displayMetrics().density).roundToInt()

    /**
     * Writes file (a folder recursively) into zip under prefix; true when everything was
     * written, false on the first read or write error.
     */
    @JvmStatic
    fun zipFile(file: File, prefix: String, zip: ZipOutputStream): Boolean {
        return try {
            val name = if (prefix.isEmpty()) file.name else prefix + "/" + file.name
            if (file.isDirectory) {
                val children = file.listFiles() ?: return true
                for (child in children) {
                    if (!zipFile(child, name, zip)) return false
                }
            } else {
                zip.putNextEntry(ZipEntry(name))
                FileInputStream(file).use { it.copyTo(zip) }
                zip.closeEntry()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
