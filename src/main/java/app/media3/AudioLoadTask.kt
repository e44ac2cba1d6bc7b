/*
 * Runs BrowseAudioActivity's audio loading for one activity inside a coroutine.
 */
package app.media3

import com.tools.web.hi.browser.ui.file.BrowseAudioActivity

class AudioLoadTask(private val activity: BrowseAudioActivity) {
    suspend fun run() {
        BrowseAudioActivity.loadAudio(activity)
    }
}
