package app.notification

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import app.launcher.ContractRequest
import app.launcher.LaunchResultCallback
import app.launcher.Launcher
import kotlin.coroutines.CoroutineContext

/** Small shared helpers: coroutine-context folding and contract launches through a Launcher. */
object ContextFolds {
    /**
     * A file name (without extension) for media fetched from url: the address's last path segment
     * without its extension, or "video_<current time>" when the address has none.
     */
    @JvmStatic
    fun buildFileName(url: String): String =
        (android.net.Uri.parse(url).lastPathSegment ?: "").substringBeforeLast('.').ifBlank { "video_" + System.currentTimeMillis() }

    /** context added to element, as CoroutineContext.plus folds them. */
    @JvmStatic
    fun combine(element: CoroutineContext, context: CoroutineContext): CoroutineContext = plus(element, context)

    @JvmStatic
    fun plus(left: CoroutineContext, right: CoroutineContext): CoroutineContext =
        if (right === kotlin.coroutines.EmptyCoroutineContext) left
        else right.fold(left) { acc, element ->
            val removed = acc.minusKey(element.key)
            if (removed === kotlin.coroutines.EmptyCoroutineContext) element
            else {
                val interceptor = removed[kotlin.coroutines.ContinuationInterceptor]
                if (interceptor == null) removed + element
                else {
                    val left2 = removed.minusKey(kotlin.coroutines.ContinuationInterceptor)
                    if (left2 === kotlin.coroutines.EmptyCoroutineContext) element + interceptor
                    else left2 + element + interceptor
                }
            }
        }

    /** Launches contract through launcher; the activity result is parsed by the contract and handed to callback. */
    @JvmStatic
    fun launch(
        launcher: Launcher,
        contract: ActivityResultContract<Any?, Any?>,
        input: Any?,
        options: Bundle?,
        callback: ActivityResultCallback<Any?>?
    ) {
        launcher.launch(ContractRequest(contract, input, options, callback?.let { LaunchResultCallback(0, contract, it) }))
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <I, O> launchForResult(
        launcher: Launcher,
        contract: ActivityResultContract<I, O>,
        input: I,
        options: Bundle?,
        callback: ActivityResultCallback<O>?
    ) = launch(
        launcher,
        contract as ActivityResultContract<Any?, Any?>,
        input,
        options,
        callback as ActivityResultCallback<Any?>?
    )
}
