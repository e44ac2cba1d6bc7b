/*
 * Loads history records for one file category, removes those whose files no longer exist, and
 * wraps the rest as view models. Category selects the extension groups used in the query.
 * Categories 0 and 1 get media cells, and every other category gets line items. The finished list
 * reaches the view model through StorageScanner on the main dispatcher.
 */
package app.media3

import app.core2.MediaFile
import kotlinx.coroutines.Dispatchers
import app.filetype.ApkTypes
import app.filetype.ArchiveTypes
import app.filetype.AudioTypes
import app.filetype.DocumentTypes
import app.filetype.FileItem
import app.filetype.ImageTypes
import app.filetype.VideoTypes
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.FileCategoryVM
import com.tools.web.hi.browser.ui.file.FileLineVM
import com.tools.web.hi.browser.ui.file.FileMediaVM
import kotlinx.coroutines.withContext
import java.io.File

suspend fun loadCategoryFiles(
    category: Int,
    viewModel: FileCategoryVM
) {
    val dao = BrowserDB.instance.getHistoryDao()


    // Category 3 and any value not listed use the audio types. Categories 0 and 5 and the fallback
    // call getDecoder, while 1, 2 and 4 call getReference.
    val extensionGroups = when (category) {
        0 -> ImageTypes.iconRes.getDecoder()

        1 -> VideoTypes.iconRes.getReference()
        2 -> DocumentTypes.iconRes.getReference()
        4 -> ArchiveTypes.iconRes.getReference()
        5 -> ApkTypes.iconRes.getDecoder()
        else -> AudioTypes.iconRes.getDecoder()
    }

    // Records of any other type are dropped before the existence check.
    val mediaFiles = dao.findByFileTypes(extensionGroups).filterIsInstance<MediaFile>()

    // Process files: convert existing to FileItem, collect non-existing
    val fileItems = mutableListOf<FileItem>()
    val stale = mutableListOf<MediaFile>()

    for (mediaFile in mediaFiles) {
        // Each record's path is checked on disk on the calling dispatcher, one file at a time.
        val fileExists = File(mediaFile.path).exists()
        if (fileExists) {
            fileItems.add(MediaFileScanner.toFileItem(mediaFile))
        } else {
            stale.add(mediaFile)
        }
    }

    // Records whose files no longer exist
    dao.replaceAll(stale)
    // Convert FileItems to ViewModels based on type
    val viewModels = mutableListOf<Any>()

    // The index is the position among existing files only, so removed records leave no gaps in it.
    fileItems.forEachIndexed { index, fileItem ->
        when (category) {
            0, 1 -> {
                val mediaVM = FileMediaVM(viewModel, fileItem)
                // Each view model's view type state receives the category number.
                mediaVM.getViewTypeState().l(category)
                viewModels.add(mediaVM)
            }
            else -> {
                val lineVM = FileLineVM(viewModel, index, fileItem)
                lineVM.getViewTypeState().l(category)
                viewModels.add(lineVM)
            }
        }
    }

    // Switch dispatcher and hand the view models over
    withContext(Dispatchers.Main, StorageScanner(viewModel, viewModels, null))
}
