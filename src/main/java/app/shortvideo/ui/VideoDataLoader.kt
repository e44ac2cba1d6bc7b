/*
 * Fetches the video for videoId through the view model. On null it does nothing, and otherwise it
 * runs VideoPlayTask on the main thread.
 */
package app.shortvideo.ui

import com.tools.web.hi.browser.ui.video.ShortVideoVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoDataLoader(
	private val vm: ShortVideoVM,
	private val videoId: Long
) {
	
	suspend fun load() {
		val news = vm.fetchVideo(videoId) ?: return
		withContext(Dispatchers.Main) {
			VideoPlayTask(vm, news).invoke()
		}
	}
}
