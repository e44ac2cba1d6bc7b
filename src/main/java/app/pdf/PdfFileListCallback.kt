/*
 * Dispatches list events to PdfFileListVM by kind: banner or title updates, a search reload, the
 * sort popup, or a storage refresh followed by a reload.
 */
package app.pdf

import android.view.View
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM

class PdfFileListCallback(
    private val vm: PdfFileListVM,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> when (kind) {
                // Within branch 0, kind is 0, so only the banner state updates.
                0 -> PdfFileListVM.updateBannerState(vm)
                else -> {
                    PdfFileListVM.updateTitle(vm)
                    PdfFileListVM.updateBannerState(vm)
                }
            }

            1 -> {
                // Reloads only when the search keyword is non-empty.
                if (vm.searchKeyword.get().isNotEmpty()) vm.loadFiles(true)
            }

            2 -> when (kind) {
                // Within branch 2, kind is 2, so this inner check always takes else: the title
                // updates, then the banner.
                0 -> PdfFileListVM.updateBannerState(vm)
                else -> {
                    PdfFileListVM.updateTitle(vm)
                    PdfFileListVM.updateBannerState(vm)
                }
            }

            3 -> PdfFileListVM.updateTitle(vm)

            // The payload must be the anchoring View, or the cast fails.
            4 -> vm.showSortPopup(p as View)

            else -> {
                PdfFileListVM.updateStorageState(vm)
                vm.loadFiles()
            }
        }
    }
}
