/*
 * Runs the file deletion on the IO dispatcher and calls onDeleted once for the single emitted
 * signal, in the collector's context.
 */
package app.media3

import app.filetype.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun collectFileItem(fileItem: FileItem, onDeleted: () -> Unit) {
    flow<Unit> { deleteFileItem(fileItem) }
        .flowOn(Dispatchers.IO)
        .collect { onDeleted() }
}
