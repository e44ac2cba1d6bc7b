/*
 * Looks up a download record by the key in downloadKey and, only when one is found, builds a
 * DownloadFileAction from it and the other holders and runs that action on the main dispatcher.
 * The record is wrapped in a Ref.ObjectRef, so the action receives the holder rather than the bare
 * value. run suspends until the main-thread action returns.
 */
package app.media3

import app.dialog.BaseActivity
import com.tools.web.hi.browser.db.BrowserDB
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadCheckCoroutine(private val downloadKey: Ref.ObjectRef<String>,
    private val callback: Ref.ObjectRef<app.core2.MediaItem>,
    private val dbKey: BaseActivity,
    private val downloadVm: DownloadFileItemVM,
    private val listener: DownloadItemCommands) {
    
    suspend fun run() {
        val itemEntity: Ref.ObjectRef<HeaderEntity?> = Ref.ObjectRef()
        itemEntity.element = BrowserDB.getInstance().getDownloadDao().getByKey(downloadKey.element)
        // When no record matches the key, the action is never built and run returns without
        // touching the UI.
        if (itemEntity.element != null) {
            val mainDispatcher = Dispatchers.Main
            
            val runAction = DownloadFileAction(callback,
                itemEntity,
                dbKey,
                downloadKey,
                downloadVm,
                listener)
            
            // The follow-up work touches the UI, so it runs on the main thread.
            withContext(mainDispatcher) {
                runAction.run()
            }
        }
    }
}
