package app.media3

import com.tools.web.hi.browser.ui.file.FileCategoryVM
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the files of a category into the category screen (loadCategoryFiles). */
class LoadCategoryFiles(val category: Int, val viewModel: FileCategoryVM) : suspend (CoroutineScope) -> Unit {

    constructor(category: Int, viewModel: FileCategoryVM, continuation: Continuation<*>?) : this(category, viewModel)

    override suspend fun invoke(scope: CoroutineScope) = loadCategoryFiles(category, viewModel)
}
