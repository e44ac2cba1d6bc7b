/*
 * Turns a failed download into user feedback when invoked as a suspend function of a coroutine
 * scope: it logs an analytics event, shows a toast, then posts an AdSource and a DownloadEvent on
 * their named channels.
 */
package download.tasks

import com.tools.web.hi.browser.R
import kotlinx.coroutines.CoroutineScope
import app.analytics2.AnalyticsReporter
import app.billing2.AppUtils
import app.binding.TextBindingAdapters
import download.DownloadJob
import download.events.AdSource
import download.events.DownloadEvent

/**
 * Reports a failed download and posts the failure events.
 */
class DownloadFailedReporter(val task: DownloadJob) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = report()


    fun report() {
        AnalyticsReporter.onDownloadEvent("HB_Download_result_failed", null)
        AppUtils.showAppToastRes(R.string.download_failed)
        // A missing file name is sent as an empty string, so the event is still posted.
        val adObject = AdSource(task.meta.name ?: "", task.url)
        TextBindingAdapters.channel(AdSource::class.java.getName()).post(adObject)
        val taskObject = DownloadEvent(false)
        TextBindingAdapters.channel(DownloadEvent::class.java.getName()).post(taskObject)
    }
}
