package detect

import androidx.fragment.app.FragmentActivity
import com.tools.web.hi.browser.ui.download.DetectDialogVM
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The detect dialog's download button: the rows still checked are started through the view
 * model (the copyright notice comes first on the first download).
 */
class DetectTask(
    private val viewModel: DetectDialogVM,
    private val activity: FragmentActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val checked = viewModel.items.filterNotNull().filter { it.visible.value == true }
        viewModel.showCopyrightOnce(activity, checked)
    }
}
