package app.media3

import com.tools.web.hi.browser.ui.file.FileCategoryVM
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands a category's loaded rows to the category screen (run on the main thread): the list shows
 * them and the loading state ends.
 */
class StorageScanner(private val viewModel: FileCategoryVM, private val rows: List<Any>) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: FileCategoryVM, rows: List<Any>, continuation: Continuation<*>?) : this(viewModel, rows)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getItems().update(rows, true)
        viewModel.getLoadingState().setValue(false)
    }
}
