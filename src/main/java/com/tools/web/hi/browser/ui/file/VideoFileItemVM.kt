/*
 * View model for one media item row: it keeps the item, its list position and the parent view
 * model, shows a formatted time in displayTime and exposes VideoFileCommands for binding. Once its
 * lifecycle reaches ON_CREATE it observes ProgressEvent; an event whose key equals entity.author
 * updates the shown time and entity.updatedAt and launches VideoFileSaveTask on the application
 * scope. A click opens the item through HomeVM.openInBrowser when the parent is a HomeVM,
 * otherwise through FileOpenHelper.
 */
package com.tools.web.hi.browser.ui.file

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.binding.TextBindingAdapters
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM
import xl.CoroutineLauncher
import app.dispatch2.ChangeDispatcher
import events.ProgressEvent
import app.media3.VideoFileCommands
import app.media3.VideoFileSaveTask
import app.core2.MediaItem
import app.common.bind.NullableLiveData
import app.mime.FileOpenHelper
import app.billing2.AppUtils

class VideoFileItemVM(
    var parent: BaseViewModel,
    var position: Int,
    var entity: MediaItem,
    var showMore: Boolean = true
): BaseViewModel() {

    /**
     * Formatted once at construction; afterwards it changes only through onPlayRecordChanged.
     */
    val displayTime = NullableLiveData(CoroutineLauncher.formatTime(entity.updatedAt))
    val clickCommand = VideoFileCommands(this)

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        if (event == Lifecycle.Event.ON_CREATE) {
            TextBindingAdapters.get(ProgressEvent::class.java.name).observe(source, ChangeDispatcher(this, 7))
        }
    }

    fun onPlayRecordChanged(event: ProgressEvent) {
        // author serves as the match key here and as the file path in onItemClick.
        if (event.key == entity.author) {
            displayTime.setValue(CoroutineLauncher.formatTime(event.time))
            entity.updatedAt = event.time
            CoroutineLauncher.launch(
                AppUtils.applicationScope,
                null,
                null,
                VideoFileSaveTask(this, null)
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    fun onItemClick(view: View) {
        val model = parent
        if (model is HomeVM) {
            model.openInBrowser(view.context, entity)
        } else {
            val path = entity.author
            val bundle = Bundle()
            FileOpenHelper.openFile(view.context, path, bundle)
        }
    }

    fun onItemLongClick(view: View) {
    }

}
