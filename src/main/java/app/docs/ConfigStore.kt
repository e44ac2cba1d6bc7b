package app.docs

import android.os.Environment
import app.media3.MediaFileScanner
import java.io.File

/** Where scanned documents are saved, and the list of the ones saved so far. */
object ConfigStore {
    /** The app's own document folder (used without all-files access). */
    val documentDir: File get() = MediaFileScanner.documentDir

    /** The public Download folder (used with all-files access). */
    val downloadDir: String
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath

    private val saved = mutableListOf<String>()

    /** Paths of the documents saved, oldest first. */
    val files: List<String> get() = synchronized(saved) { saved.toList() }

    /** Set when a new document was saved and the file lists should reload. */
    @Volatile
    var ready: Boolean = false

    /** Records a saved document and tells the media store about it; the PDF list scans again on its next load. */
    fun addFile(path: String) {
        synchronized(saved) { if (path !in saved) saved.add(path) }
        pdfstore.FileState.needRescan = true
        MediaFileScanner.scanMedia(path)
    }
}
