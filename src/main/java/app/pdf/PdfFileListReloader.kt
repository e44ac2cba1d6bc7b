/*
 * Reloads the PDF list by running the loader on the IO dispatcher, clearing and refreshing the
 * cached items, and then passing the loaded entries to diffItems.
 */
package app.pdf

import com.tools.web.hi.browser.ui.pdf.PdfFileListVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfFileListReloader(
    private val vm: PdfFileListVM,
    private val showLoading: Boolean,
) {
    suspend fun invokeSuspend() {
        // The loading-more flag is raised and lowered only when showLoading is false. showLoading
        // also serves as the loader's keepCurrent.
        if (!showLoading) {
            vm.loadingMore.setValue(java.lang.Boolean.TRUE)
        }

        val loader = PdfFileListLoader(vm, showLoading)
        val loaded = withContext(Dispatchers.IO) {
            loader.invokeSuspend() as List<FeedEntry>
        }

        vm.items = null
        vm.refreshItems()

        vm.diffItems.update(loaded, false)

        if (!showLoading) {
            vm.loadingMore.setValue(java.lang.Boolean.FALSE)
        }
    }
}
