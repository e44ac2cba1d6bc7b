/*
 * Drops null rows from the list and hands the rest, with the activity, to the view model's
 * showCopyrightOnce.
 */
package app.dialog.listener

import androidx.fragment.app.FragmentActivity
import com.tools.web.hi.browser.ui.download.DetectDialogVM
import com.tools.web.hi.browser.ui.download.VideoListItemVM

suspend fun loadItems(
    viewModel: DetectDialogVM,
    fragmentManager: FragmentActivity,
    items: List<VideoListItemVM?>
) {
    viewModel.showCopyrightOnce(fragmentManager, items.filterNotNull())
}
