package app.pdf

import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PdfStatusPoller(private val delayMillis: Long, private val activity: PdfReaderActivity) : suspend (CoroutineScope) -> Unit {
    /** The form the reader starts it in, with the (unused) continuation slot of a coroutine body. */
    constructor(delayMillis: Long, activity: PdfReaderActivity, continuation: Continuation<*>?) : this(delayMillis, activity)

    override suspend fun invoke(scope: CoroutineScope) = poll(scope)

    suspend fun poll(scope: CoroutineScope) {
        // The first refresh waits only when the delay is positive, auto-reload is off and resume
        // is enabled; otherwise it runs at once.
        if (delayMillis > 0L && !activity.autoReload && activity.resumeEnabled) delay(delayMillis)
        // Refresh the banner every 20 seconds while the scope is active
        while (scope.isActive) {
            activity.updateBanner(false)
            delay(20000)
        }
    }
}
