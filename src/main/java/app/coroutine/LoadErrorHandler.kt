package app.coroutine

import com.tools.web.hi.browser.ui.video.ShortVideoVM
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Catches a failed short-video load: the error is printed and the view model leaves its loading
 * state, so the next pull or scroll can load again.
 */
class LoadErrorHandler(private val vm: ShortVideoVM) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        vm.isLoading = false
        vm.loadingLive.postValue(false)
    }
}
