/*
 * Callback that ignores its Boolean argument and starts a web download task for the stored URL,
 * with an empty title and the given delay.
 */
package app.billing2

import androidx.fragment.app.FragmentActivity
import app.download2.DownloadHelper
import app.webview.ProbeSource

class WebLaunchCallback(private val activity: FragmentActivity, private val url: String, private val delay: Long) : Function1<Boolean, Unit> {
    private val title: String = ""

    override fun invoke(p1: Boolean) {
        DownloadHelper.startDownloadTask(activity, ProbeSource.WEB, title, url, delay)
    }
}
