package photos

import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shows the current photo's date and time on the photo screen. */
class PhotoLoadJob(private val activity: BrowsePhotoActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.updateDateTime()
    }
}
