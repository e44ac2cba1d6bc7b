package home

import com.tools.web.hi.browser.ui.home.tabs.vm.NewsItemVM
import kotlinx.coroutines.CoroutineScope

/**
 * Fills a home news row's picture states, as the today-in-history row's updater does: with a
 * picture, summary and extra get its address (extra only for a picture no wider than tall, which
 * the row shows over a background; the background transformation, a blur there, is not on this
 * build, so thumbnail stays null); without one nothing is posted.
 */
class NewsItemLoader(private val vm: NewsItemVM, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val imageUrl = vm.entity.imagePath
        if (imageUrl.isNullOrEmpty()) return
        val ratio = vm.entity.getAspectRatio()
        vm.summary.postValue(imageUrl)
        vm.extra.postValue(if (ratio != null && ratio <= 1.0f) imageUrl else null)
    }
}
