/*
 * Runs as a WorkManager job that first initialises MmkvCache with the application context, then
 * launches StartForegroundAction on the IO dispatcher. doWork returns success right after the
 * launch without waiting, so a failure inside the coroutine doesn't change the work result.
 */
package com.tools.web.hi.browser.push

import image.ImageBindingAdapters
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.ads.MmkvCache
import kotlinx.coroutines.Dispatchers
import xl.CoroutineLauncher
import notify.StartForegroundAction

class PushWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        MmkvCache.init(applicationContext)
        CoroutineLauncher.launch(
            ImageBindingAdapters.scope(),
            Dispatchers.IO,
            null,
            StartForegroundAction(null),
            2
        )
        return Result.success()
    }
}
