package app.report

import app.billing2.CodeResult

/**
 * The answer to a report sent to the app's server (AnalyticsReporter.sendReport): when the server
 * took it (HTTP 2xx), step runs (e.g. StartupStep.MARK_REGISTERED after the registration report).
 */
class ReportCallback(private val step: Function0<*>?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val code = (result as? CodeResult)?.code ?: return
        if (code in 200..299) step?.invoke()
    }
}
