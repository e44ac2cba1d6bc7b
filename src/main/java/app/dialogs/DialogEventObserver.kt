/*
 * Observes values for a DownloadDialog2 and interprets each by type. Type 0 treats the value as a
 * download event, copies its file name and uri into the dialog and refreshes the UI. Any other
 * type treats it as an ad event. For the download native-ad scene it asks which app handles a
 * plain http view intent, and only when that is this app does it dismiss the dialog after one
 * second.
 */
package app.dialogs

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.events.AdEvent
import app.events.DownloadEvent as DownloadInfo
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogUtils

internal class DialogEventObserver(
    private val fragment: DownloadDialog2?,
    private val type: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // Both branches force-unwrap the value and the fragment, so a null emission or a
                // null fragment throws NullPointerException.
                val downloadInfo = value as DownloadInfo?
                fragment!!.fileName = downloadInfo!!.fileName
                fragment.url = downloadInfo.uri
                fragment.updateUi()
            }

            else -> {
                val adEvent = value as AdEvent?
                if (adEvent!!.sceneId == "FD_Ad_Download_Native") {
                    val context =
                        BaseApplication.getApplication()
                    val mainBrowserIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
                    val resolveInfo = context!!.getPackageManager()
                        .resolveActivity(mainBrowserIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    val activityInfo = resolveInfo?.activityInfo
                    val mainBrowserPackageName = activityInfo?.packageName
                    LogUtils.logTag(fragment!!)
                    // 默认浏览器是本应用时延迟处理
                    if ((mainBrowserPackageName ?: "") == context.getPackageName()) {
                        // The delay runs in the fragment's lifecycleScope, so it is cancelled if
                        // the fragment is destroyed first and no dismiss is attempted.
                        fragment.lifecycleScope.launch {
                            delay(1000)
                            withContext(Dispatchers.Main) {
                                fragment.dismissAllowingStateLoss()
                            }
                        }
                    }
                }
            }
        }
    }
}
