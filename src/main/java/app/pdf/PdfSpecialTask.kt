package app.pdf

import app.billing2.AppUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import xl.CoroutineLauncher

/**
 * The PDF screens' helpers: starting their coroutine bodies (the launch$default form, handed to
 * kotlinx.coroutines) and reading the night-mode flag for the status bar.
 */
@Suppress("UNCHECKED_CAST")
object PdfSpecialTask {

    /** Bit 1 of mask leaves the context out, bit 2 the start. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block, mask)

    /** For a coroutine body written in Java (a kotlin SuspendLambda). */
    @JvmStatic
    @JvmName("launchBody")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block as suspend CoroutineScope.() -> Unit, mask)

    /** Whether the app runs in night mode. */
    @JvmStatic
    fun isDarkTheme(): Boolean = AppUtils.isDarkTheme()
}
