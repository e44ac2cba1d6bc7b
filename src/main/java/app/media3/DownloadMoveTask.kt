package app.media3

import app.core2.MediaItem
import app.flow.FileItemCollector
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DownloadMoveTask(
    private val baseName: String,
    private val extension: String,
    private val item: MediaItem,
    private val nameRef: Ref.ObjectRef<String>,
    private val viewModel: DownloadFileItemVM
) {
    // Renames on the IO dispatcher and hands the result to a collector bound to the view model
    suspend fun run() {
        val fileRenameTask = FileRenameTask(baseName, extension, item, nameRef)
        // flowOn moves only the upstream rename to IO. The collector below keeps running in the
        // caller's coroutine context.
        val renameFlow = flow<Boolean> { fileRenameTask(this) }.flowOn(Dispatchers.IO)

        renameFlow.collect(FileItemCollector(viewModel, 3))
    }
}
