/*
 * Handles broadcasts from download notifications. It reads the url, id, action code, file path and
 * file name extras, then uses the integer action code to start again, restart, open or cancel a
 * download. An intent without a url extra is ignored, and any exception is logged instead of
 * escaping onReceive.
 */
package com.tools.web.hi.browser.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import app.analytics2.AnalyticsReporter
import app.billing2.AppUtils
import app.download2.DownloadHelper
import app.mime.FileOpenHelper
import kotlinx.coroutines.launch
import notification.DownloadFinishedCoroutine
import notification.DownloadNotifications

class DownloadEventReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        if (intent == null) {
            return
        }
        if (context == null) {
            return
        }
        try {
            // A missing url ends handling for every action, even those that use only the id or the
            // file path.
            val url = intent.getStringExtra("url") ?: return
            val id = intent.getIntExtra("id", -1)
            // A missing action extra becomes -1, which matches no branch, so the broadcast does
            // nothing.
            val action = intent.getIntExtra("action", -1)
            val filePath = intent.getStringExtra("file_path") ?: ""
            val fileName = intent.getStringExtra("file_name") ?: ""

            when (action) {
                6 -> {
                    // The coroutine runs on the application-wide scope and is not awaited, so it
                    // runs alongside the new download started on the next line.
                    AppUtils.applicationScope.launch(block = DownloadFinishedCoroutine(url, fileName))
                    DownloadHelper.startDownloadWithDefaults(null, fileName, url)
                }

                5 -> {
                    // The notification for this id is removed before the restart, which receives
                    // the same id.
                    DownloadNotifications.cancelNotification(id)
                    DownloadHelper.restartDownload(context, url, fileName, id, null)
                }

                4 -> {
                    DownloadNotifications.cancelNotification(id)
                    // When the file_path extra is absent, an empty string is passed on here.
                    FileOpenHelper.openFile(context, filePath, null)
                    AnalyticsReporter.reportEventWithArg(
                        "HB_On_push_click",
                        "download"
                    )
                }

                3 -> {
                    DownloadHelper.cancelTask(id)
                }
            }
        } catch (e: Exception) {
            Log.e("DownloadEventReceiver", "Failed to handle download notification action", e)
        }
    }
}
