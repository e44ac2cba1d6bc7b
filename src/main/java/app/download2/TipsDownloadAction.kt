package app.download2

import com.tools.web.hi.browser.download.DownloadTipsVM

/**
 * The download tips dialog's download button: the chosen resolution (the only one, or the
 * selected one) is downloaded under the name typed in the dialog, as the parsing buttons do.
 */
class TipsDownloadAction(private val actions: DownloadTipsActions, private val viewModel: DownloadTipsVM) : () -> Unit {
    override fun invoke() {
        val rows = viewModel.resoItems.filterNotNull()
        val entry = when {
            rows.isEmpty() -> null
            rows.size == 1 -> rows[0].entity
            else -> viewModel.selectedItem
        }
        viewModel.startRename(viewModel.urlText.value ?: "", entry)
        viewModel.positionState.l(1)
    }
}
