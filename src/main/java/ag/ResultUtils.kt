package ag

import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.tools.web.hi.browser.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * The browser's small helpers the minifier gathered under this name (the kotlin.Result helpers
 * are app.result.ResultUtils): running a script in a page and awaiting its result, and a view
 * model observing LiveData for as long as it lives.
 */
object ResultUtils {

    /** Runs script in webView's page (on the main thread) and returns its result as JSON text. */
    @JvmStatic
    suspend fun evaluateScript(webView: WebView, script: String): String? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { cont ->
            webView.evaluateJavascript(script) { value -> if (cont.isActive) cont.resume(value) }
        }
    }

    /**
     * observer follows liveData until vm is cleared (its scope's job ends). Call on the main
     * thread.
     */
    @JvmStatic
    fun <T> observeUntilCleared(liveData: LiveData<T>, vm: BaseViewModel, observer: Observer<in T>) {
        @Suppress("UNCHECKED_CAST")
        val o = observer as Observer<T>
        liveData.observeForever(o)
        vm.getScope().coroutineContext[Job]?.invokeOnCompletion { liveData.removeObserver(o) }
    }

    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, vm: BaseViewModel, observer: Observer<in T>) =
        observeUntilCleared(liveData, vm, observer)

    @JvmStatic
    fun <T> observeInViewModel(liveData: LiveData<T>, vm: BaseViewModel, observer: Observer<in T>) =
        observeUntilCleared(liveData, vm, observer)

    /** A coroutine body's resume value: a failed kotlin.Result throws its exception. */
    @JvmStatic
    fun throwOnFailure(result: Any?) = app.result.ResultUtils.throwOnFailure(result)

    /** Sets [value] on [liveData] (on the main thread); its observers get it. Unit as the coroutine body's result. */
    @JvmStatic
    fun <T> deliver(liveData: MutableLiveData<T>, value: T): Any {
        liveData.value = value
        return Unit
    }
}
