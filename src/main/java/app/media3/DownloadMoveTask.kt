package app.media3

import app.core2.MediaItem
import app.billing2.AppUtils
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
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

        // A name clash leaves the file as it was and says so; a rename shows the new name.
        renameFlow.collect { renamed ->
            if (renamed) viewModel.refresh()
            else AppUtils.showToastRes(R.string.COMMON_format_text_exist, BaseApplication.getContext())
        }
    }
}
