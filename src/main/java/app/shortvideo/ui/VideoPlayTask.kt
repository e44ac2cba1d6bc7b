package app.shortvideo.ui

import app.core2.News
import com.tools.web.hi.browser.ui.video.ShortVideoVM

/**
 * Puts a separately loaded video at the pager's current position and scrolls to it (main thread).
 */
class VideoPlayTask(private val vm: ShortVideoVM, private val news: News) : () -> Unit {

    override fun invoke() {
        val row = ShortVideoItemModel(vm, news, vm.offset++)
        val at = vm.position.coerceIn(0, vm.videoList.size)
        vm.videoList.add(at, row)
        vm.scrollEvent.setValue(at)
    }
}
