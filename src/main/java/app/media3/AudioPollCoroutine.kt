package app.media3

import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AudioPollCoroutine(private val activity: BrowseAudioActivity) {

    // Repeats every 20 seconds for as long as the scope stays active.
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            // The first update comes only after a full 20 s wait. Cancelling during delay ends the
            // loop.
            delay(20_000L)
            activity.updateLoading(false)
        }
    }
}
