/*
 * Copies the last-modified time, size and name of the file at filePath into its stored history
 * record and saves it. It does nothing if no record has that path or if the path is not an
 * existing regular file.
 */
package app.media3

import com.tools.web.hi.browser.db.BrowserDB
import kotlinx.coroutines.CoroutineScope
import java.io.File

class FileMetaUpdater(val filePath: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val historyDao = BrowserDB.getDatabase().historyDao
        val originalFile = historyDao.findByPath(filePath) ?: return
        val actualFile = File(filePath)
        if (actualFile.exists() && actualFile.isFile) {
            val name = actualFile.name
            val size = actualFile.length()
            originalFile.dateModified = actualFile.lastModified()
            originalFile.size = size
            originalFile.fileName = name
            historyDao.updateAll(arrayListOf(originalFile))
        }
    }
}
