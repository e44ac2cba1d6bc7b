package app.dialog.listener

import androidx.fragment.app.FragmentActivity
import com.tools.web.hi.browser.ui.download.DetectDialogVM
import com.tools.web.hi.browser.ui.download.VideoListItemVM
import kotlinx.coroutines.CoroutineScope

/**
 * The detect dialog's start after the disclaimer is accepted: the chosen rows [items] are
 * started through the view model (showCopyrightOnce) on [activity].
 */
class DetectDialogStartCoroutine(
    private val viewModel: DetectDialogVM,
    private val activity: FragmentActivity,
    private val items: List<VideoListItemVM>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showCopyrightOnce(activity, items)
    }
}
